/*
 * Callback that an AbstractShowable runs once it has been hidden.
 */
package com.zalrelix.common.dialog.base;

/**
 * Listener told when a showable was hidden.
 */
public interface IHideListener {

	/**
	 * Called once the showable was hidden.
	 * @param dialog The showable that was hidden.
	 */
	void hidden(AbstractShowable dialog);
}
