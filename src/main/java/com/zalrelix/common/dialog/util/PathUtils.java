/*
 * File helpers of the common dialogs.
 */
package com.zalrelix.common.dialog.util;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * File helpers.
 */
public final class PathUtils {

	/** Size of a large icon [pixels]. */
	private static final int largeIconSize = 32;

	private PathUtils() {
	}

	/**
	 * Returns the large system icon of a file.
	 * @param file The file.
	 * @return The icon as the system's file browser shows it, or null if there is none.
	 */
	public static Icon getSystemIconLarge(File file) {
		return(FileSystemView.getFileSystemView().getSystemIcon(file, largeIconSize, largeIconSize));
	}
}
