/*
 * Describes one of the two items that the overwrite dialog compares.
 */
package com.zalrelix.common.dialog.overwrite;

import javax.swing.Icon;

/**
 * Item shown in the overwrite dialog.
 */
public interface IOverwriteItem {

	/**
	 * @return Name of the item.
	 */
	String getName();

	/**
	 * @return Attributes as text, may span several lines.
	 */
	String getAttributes();

	/**
	 * @return Icon of the item.
	 */
	Icon getIcon();
}
