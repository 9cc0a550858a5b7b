/*
 * Reads the library's resource table, common.properties beside this class: the strings shown by
 * the dialogs, the image files named by key, and dialog sizes as <key>.width and <key>.height.
 */
package com.zalrelix.common.dialog.resource;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;

import qnext.services.api.SkinAPI;

/**
 * Loads strings, images and sizes of the common dialogs.
 */
public final class CommonResourceLoader {

	/** Name of the resource table. */
	private static final String tableFile = "common.properties";
	/** The resource table. */
	private static final Properties table = new Properties();

	static {
		try (InputStream oIn = CommonResourceLoader.class.getResourceAsStream(tableFile)) {
			table.load(oIn);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private CommonResourceLoader() {
	}

	/**
	 * Returns a string of the table.
	 * @param skin Skin interface.
	 * @param key Key of the string.
	 * @return The string, or the key itself if the table has none.
	 */
	public static String getString(SkinAPI skin, String key) {
		return(table.getProperty(key, key));
	}

	/**
	 * Returns the image that the table names for a key.
	 * @param key Key of the image.
	 * @return The image, or null if the table names none.
	 */
	public static ImageIcon getImageIcon(String key) {
		String sFile = table.getProperty(key);
		URL oUrl = (null == sFile ? null : CommonResourceLoader.class.getResource(sFile));
		return(null == oUrl ? null : new ImageIcon(oUrl));
	}

	/**
	 * Returns the size that the table gives for a key.
	 * @param skin Skin interface.
	 * @param key Key of the size.
	 * @param width Width if the table gives none.
	 * @param height Height if the table gives none.
	 * @return The size.
	 */
	public static Dimension getDimension(SkinAPI skin, String key, int width, int height) {
		String sWidth = table.getProperty(key + ".width");
		String sHeight = table.getProperty(key + ".height");
		return(new Dimension(null == sWidth ? width : Integer.parseInt(sWidth.trim()),
							null == sHeight ? height : Integer.parseInt(sHeight.trim())));
	}
}
