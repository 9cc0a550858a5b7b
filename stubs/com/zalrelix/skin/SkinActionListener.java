/*
 * Stand-in for the skin engine (com.zalrelix.skin is outside code): receives the button actions
 * of a skin dialog.
 */
package com.zalrelix.skin;

/**
 * Receives the actions of a skin dialog.
 */
public interface SkinActionListener {

	/**
	 * @param component The component that fired.
	 * @param arguments [0] full id, [1] frame id, [2] element name without its "Button." prefix.
	 * @param action AWT id of the event.
	 */
	void actionPerformed(InstanceQuery component, String[] arguments, int action);
}
