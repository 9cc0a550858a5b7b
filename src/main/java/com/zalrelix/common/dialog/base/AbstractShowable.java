/*
 * Something that can be shown and hidden. It keeps whether it is shown and the listener of the
 * current showing, so a hide while nothing is shown does nothing and each listener is told once.
 * Subclasses open and close the actual window.
 */
package com.zalrelix.common.dialog.base;

/**
 * Base class of all showable dialogs.
 */
public abstract class AbstractShowable {

	/** True from show until hide. */
	private volatile boolean shown = false;
	/** Listener of the current showing, or null. */
	private IHideListener hideListener = null;

	/**
	 * Shows the showable and returns once it is hidden.
	 * @param flags Showing flags; none are defined yet, callers pass 0.
	 */
	public void show(int flags) {
		show(flags, null, true);
	}

	/**
	 * Shows the showable and returns at once; the listener is told when it is hidden.
	 * @param flags Showing flags; none are defined yet, callers pass 0.
	 * @param listener Listener called once the showable is hidden, or null.
	 */
	public void show(int flags, IHideListener listener) {
		show(flags, listener, false);
	}

	private void show(int flags, IHideListener listener, boolean wait) {
		shown = true;
		hideListener = listener;
		open(flags, wait);
	}

	/**
	 * Hides the showable and tells the listener of this showing. Does nothing if it is not shown.
	 */
	public void hide() {
		if(false == shown) {
			return;
		}
		shown = false;
		close();
		IHideListener oListener = hideListener;
		hideListener = null;
		if(null != oListener) {
			oListener.hidden(this);
		}
	}

	/**
	 * @return True while the showable is shown.
	 */
	protected boolean isShown() {
		return(shown);
	}

	/**
	 * Opens the window.
	 * @param flags Showing flags.
	 * @param wait If true, returns only once the window is hidden again.
	 */
	protected abstract void open(int flags, boolean wait);

	/**
	 * Closes the window.
	 */
	protected abstract void close();
}
