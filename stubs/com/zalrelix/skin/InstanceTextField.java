/*
 * Stand-in for the skin engine's InstanceTextField (com.zalrelix.skin is outside code): a one-line
 * text field that keeps Enter to itself, so Enter in it never presses the dialog's default button.
 */
package com.zalrelix.skin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Text field of a skin dialog.
 */
public class InstanceTextField extends JTextField implements InstanceQuery {

	private static final long serialVersionUID = 1L;

	public InstanceTextField(int columns) {
		super(columns);
		// A field with an action listener consumes Enter; its key listeners still see it.
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
	}
}
