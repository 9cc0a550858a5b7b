/*
 * Describes a file known only by name, with optional icon, size and modification date, for the
 * overwrite dialog. A null icon becomes the default large file image in the constructor.
 * getAttributes builds its text from whichever of size and date are present, and returns a
 * resource text when neither is. The unit strings for byte sizes are static, loaded once from the
 * first instance's skin and shared by every instance.
 */
package com.zalrelix.common.dialog.overwrite;

import com.zalrelix.common.dialog.resource.CommonResourceLoader;
import com.zalrelix.utility.Toolbox;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import qnext.services.api.SkinAPI;

/**
 * Implementation of the interface IOverwriteItem for files known only by
 * name and optional attributes.
 */
public class OverwriteItemFileUnknown implements IOverwriteItem {

	/** Unit string if size is in bytes. */
	private static String unitB = null;
	/** Unit string if size is in Kilobytes. */
	private static String unitKB = null;
	/** Unit string if size is in Megabytes. */
	private static String unitMB = null;

	/** Reference to the skin interface. */
	private final SkinAPI skin;
	/** Name of the file. */
	private final String name;
	/** File icon. */
	private final Icon icon;
	/** Size in bytes. */
	private final Long size;
	/** Modification date. */
	private final Date modified;

	/**
	 * Constructor which fills the values.
	 * @param skin Reference to the skin interface.
	 * @param name Name of the file.
	 * @param icon File icon. If null, a default icon is used.
	 * @param size Size as Long, if not present, null.
	 * @param modified Modification date as Date if present, otherwise null.
	 */
	public OverwriteItemFileUnknown(SkinAPI skin, String name, ImageIcon icon,
									Long size, Date modified) {
		this.skin = skin;
		this.name = name;
		// The icon is fixed at construction, so getIcon returns the same object on every call.
		if(null != icon) {
			this.icon = icon;
		} else {
			// use default icon if none was specified
			this.icon = CommonResourceLoader.getImageIcon("Image.File.Large");
		}
		this.size = size;
		this.modified = modified;

		// initialize unit texts
		if(null == unitB) {
			// Same lazy static loading as for known files, but these statics are separate from
			// those in OverwriteItemFile.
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

	/**
	 * Constructor.
	 * @param skin Reference to the skin interface.
	 * @param name Name of the file.
	 */
	public OverwriteItemFileUnknown(SkinAPI skin, String name) {
		// With only a name there is a default icon and no size or date, so getAttributes returns
		// the unknown-attributes text.
		this(skin, name, null, null, null);
	}

	public String getName() {
		return(name);
	}

	public String getAttributes() {
		String sAttributes;
		// There are four cases. Neither value gives the resource text; size only gives the
		// formatted size; date only gives the date string; both give size, a newline, then the
		// date.
		if(null == modified && null == size) {
			// neither size nor date known
			sAttributes = CommonResourceLoader.getString(skin, "IDS_OWD_UNKNOWN_ATTRIBUTES");
		} else {
			StringBuffer oInfo = new StringBuffer(0);

			if(null != size){
				oInfo.append(Toolbox.bytesToDisplay(size.longValue(), unitB, unitKB, unitMB));
			}

			if(null != modified) {
				// The newline is added only when a size line precedes the date, so a date-only
				// text has no leading blank line.
				if(null != size) {
					oInfo.append('\n');
				}
				oInfo.append(modified.toString());
			}

			sAttributes = oInfo.toString();
		}

		return(sAttributes);
	}

	public Icon getIcon() {
		return(icon);
	}
}
