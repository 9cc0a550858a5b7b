/*
 * Stand-in for the skin engine's InstanceButton (com.zalrelix.skin is outside code): a push button
 * that can be made the default button of its dialog.
 */
package com.zalrelix.skin;

import javax.swing.JButton;
import javax.swing.JRootPane;

/**
 * Button of a skin dialog.
 */
public class InstanceButton extends JButton implements InstanceQuery {

	private static final long serialVersionUID = 1L;

	public InstanceButton(String text) {
		super(text);
	}

	/**
	 * Makes this button the one that Enter presses, or stops it being that button.
	 * @param isDefault True to make it the default button.
	 */
	public void setDefault(boolean isDefault) {
		JRootPane oRoot = getRootPane();
		if(isDefault) {
			oRoot.setDefaultButton(this);
		} else if(oRoot.getDefaultButton() == this) {
			oRoot.setDefaultButton(null);
		}
	}
}
