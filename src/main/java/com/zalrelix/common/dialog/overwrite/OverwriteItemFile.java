/*
 * Adapts a java.io.File to IOverwriteItem for the overwrite dialog. It supplies the file name, a
 * two-line text with size and modification date, and the large system icon, falling back to a
 * default image. The byte, kilobyte and megabyte unit strings are static. They are loaded once,
 * from the skin of the first instance created, and shared by all instances.
 */
package com.zalrelix.common.dialog.overwrite;

import com.zalrelix.common.dialog.resource.CommonResourceLoader;
import com.zalrelix.common.dialog.util.PathUtils;
import com.zalrelix.utility.Toolbox;

import java.io.File;
import java.util.Date;

import javax.swing.Icon;

import qnext.services.api.SkinAPI;

/**
 * Implementation of the interface IOverwriteItem for file objects.
 */
public class OverwriteItemFile implements IOverwriteItem {

	/** Unit string if size is in bytes. */
	private static String unitB = null;
	/** Unit string if size is in Kilobytes. */
	private static String unitKB = null;
	/** Unit string if size is in Megabytes. */
	private static String unitMB = null;
	/** File of the item. */
	private final File file;

	/**
	 * Constructor.
	 * @param skin Reference to the skin interface.
	 * @param file File.
	 */
	public OverwriteItemFile(SkinAPI skin, File file) {
		// A null file fails here, at once, rather than on the first getter call.
		if(null == file) {
			throw new NullPointerException("file");
		}
		this.file = file;

		// initialize unit texts
		if(null == unitB) {
			// Each unit string is loaded only while it is still null, so later instances reuse the
			// first skin's strings.
			unitB = CommonResourceLoader.getString(skin,
												"ft.B" );
		}
		if(null == unitKB) {
			unitKB = CommonResourceLoader.getString(skin,
											"ft.KB" );
		}
		if(null == unitMB) {
			unitMB = CommonResourceLoader.getString(skin,
											"ft.MB" );
		}
	}

	public String getName() {
		return(file.getName());
	}

	public String getAttributes() {
		StringBuffer oSizeBuffer = new StringBuffer();
		// File.length and File.lastModified return 0 for a file that does not exist, so such a
		// file shows size 0 and the epoch date.
		oSizeBuffer.append(Toolbox.bytesToDisplay(file.length(), unitB, unitKB, unitMB));
		oSizeBuffer.append('\n');
		oSizeBuffer.append(new Date(file.lastModified()).toString());
		return(oSizeBuffer.toString());
	}

	public Icon getIcon() {
		Icon oIcon = PathUtils.getSystemIconLarge(file);

		// Falls back to the default image when no system icon is available.
		if(null == oIcon) {
			oIcon = CommonResourceLoader.getImageIcon("Image.File.Large");
		}

		return(oIcon);
	}

}
