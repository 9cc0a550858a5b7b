/*
 * String helpers of the common dialogs.
 */
package com.zalrelix.common.dialog.util;

/**
 * String helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Replaces the first literal occurrence of a text.
	 * @param text Text to search in.
	 * @param search Text to replace; not a regular expression.
	 * @param replacement Replacement.
	 * @return The text with the first occurrence replaced, or the text itself if there is none.
	 */
	public static String replaceFirst(String text, String search, String replacement) {
		int iPos = text.indexOf(search);
		if(0 > iPos) {
			return(text);
		}
		return(text.substring(0, iPos) + replacement + text.substring(iPos + search.length()));
	}
}
