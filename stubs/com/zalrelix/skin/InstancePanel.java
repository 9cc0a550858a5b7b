/*
 * Stand-in for the skin engine's InstancePanel (com.zalrelix.skin is outside code): a panel that
 * stacks its children.
 */
package com.zalrelix.skin;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Panel of a skin dialog.
 */
public class InstancePanel extends JPanel implements InstanceQuery {

	private static final long serialVersionUID = 1L;

	public InstancePanel() {
		super(new GridBagLayout());
	}
}
