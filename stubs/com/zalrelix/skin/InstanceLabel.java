/*
 * Stand-in for the skin engine's InstanceLabel (com.zalrelix.skin is outside code): a label that
 * shows each line of its text on a line of its own.
 */
package com.zalrelix.skin;

import javax.swing.JLabel;

/**
 * Label of a skin dialog.
 */
public class InstanceLabel extends JLabel implements InstanceQuery {

	private static final long serialVersionUID = 1L;

	public InstanceLabel(String text) {
		super(text);
	}

	@Override
	public void setText(String text) {
		if(null != text && 0 <= text.indexOf('\n')) {
			text = "<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("\n", "<br>") + "</html>";
		}
		super.setText(text);
	}
}
