/*
 * Supplied by the calling program to check a new name that the user entered in the overwrite
 * dialog.
 */
package com.zalrelix.common.dialog.overwrite;

/**
 * Verifies a new name before a rename is accepted.
 */
public interface INameVerifier {

	/**
	 * Checks a new name; may change it in place.
	 * @param newName The name entered by the user; changes to it are what the dialog returns.
	 * @param oldName Name of the existing item.
	 * @return null if the name is accepted, otherwise the message to show.
	 */
	String canRename(StringBuffer newName, String oldName);
}
