/*
 * Base class of the skinned dialogs. The first showing builds the skin dialog from the XML file
 * that the subclass names (looked up beside the subclass), then runs initGUI once. Every showing
 * runs prepareShowable before the window opens and unprepareShowable when it is hidden. Button
 * actions of the skin dialog arrive in parseAction, and closing the window from its title bar
 * goes through hide(). The window is built and shown on the event dispatch thread.
 */
package com.zalrelix.common.dialog.base;

import com.zalrelix.skin.InstanceQuery;
import com.zalrelix.skin.SkinActionListener;
import com.zalrelix.skin.SkinDialog;
import com.zalrelix.skin.SkinException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import qnext.services.api.SkinAPI;

/**
 * Modal dialog built by the skin engine.
 */
public abstract class BasicSkinDialog extends AbstractShowable {

	/** Skin interface. */
	private final SkinAPI skinAPI;
	/** Parent component, or null. */
	private final Component parent;
	/** Skin dialog; null until the first showing. */
	private SkinDialog skinDialog = null;

	/**
	 * Constructor.
	 * @param skin Skin interface.
	 * @param parent Parent component, or null.
	 */
	public BasicSkinDialog(SkinAPI skin, Component parent) {
		this.skinAPI = skin;
		this.parent = parent;
	}

	/**
	 * @return The skin interface.
	 */
	public SkinAPI getSkinAPI() {
		return(skinAPI);
	}

	/**
	 * @return The skin dialog, or null before the first showing.
	 */
	public SkinDialog getSkinDialog() {
		return(skinDialog);
	}

	/**
	 * @return Name of the XML file defining the dialog, relative to the subclass.
	 */
	protected abstract String getXMLFile();

	/**
	 * @return Id of the dialog's frame in the XML file.
	 */
	protected abstract String getFrameID();

	/**
	 * @return Size of the dialog.
	 */
	protected abstract Dimension getDefaultSize();

	/**
	 * Handles a button action of the skin dialog.
	 * @param component The component that fired.
	 * @param arguments [0] full id, [1] frame id, [2] element name without its "Button." prefix.
	 * @param action AWT id of the event.
	 */
	protected abstract void parseAction(InstanceQuery component, String[] arguments, int action);

	/**
	 * Sets up the skin dialog once, after it was built: size, position over the parent, and
	 * closing from the title bar through hide().
	 */
	protected void initGUI() {
		skinDialog.setSize(getDefaultSize());
		skinDialog.setLocationRelativeTo(parent);
		skinDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		skinDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				hide();
			}
		});
	}

	/**
	 * Runs before each showing; the first one builds the skin dialog and runs initGUI.
	 * @return The skin dialog to show.
	 */
	protected SkinDialog prepareShowable() {
		if(null == skinDialog) {
			try {
				skinDialog = new SkinDialog(parent, getClass().getResource(getXMLFile()), getFrameID(),
						new SkinActionListener() {
							public void actionPerformed(InstanceQuery component, String[] arguments, int action) {
								parseAction(component, arguments, action);
							}
						});
			} catch (SkinException e) {
				throw new IllegalStateException(e);
			}
			initGUI();
		}
		return(skinDialog);
	}

	/**
	 * Runs when a showing ends; hides the window.
	 * @param dialog The skin dialog.
	 */
	protected void unprepareShowable(SkinDialog dialog) {
		dialog.setVisible(false);
	}

	@Override
	protected void open(final int flags, final boolean wait) {
		if(false == SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						open(flags, wait);
					}
				});
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				throw new IllegalStateException(e.getCause());
			}
			return;
		}
		final SkinDialog oDialog = prepareShowable();
		if(wait) {
			// modal: returns once the dialog is hidden
			oDialog.setVisible(true);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if(isShown()) {
						oDialog.setVisible(true);
					}
				}
			});
		}
	}

	@Override
	protected void close() {
		unprepareShowable(skinDialog);
	}
}
