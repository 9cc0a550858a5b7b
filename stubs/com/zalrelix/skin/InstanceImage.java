/*
 * Stand-in for the skin engine's InstanceImage (com.zalrelix.skin is outside code): shows an icon.
 */
package com.zalrelix.skin;

import javax.swing.JLabel;

/**
 * Image of a skin dialog.
 */
public class InstanceImage extends JLabel implements InstanceQuery {

	private static final long serialVersionUID = 1L;
}
