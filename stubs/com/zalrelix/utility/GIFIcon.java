/*
 * Stand-in for com.zalrelix.utility.GIFIcon, the maker's utility package (outside code): an icon
 * type that the dialogs accept as it is. No member of it is used here.
 */
package com.zalrelix.utility;

import javax.swing.Icon;

/**
 * Icon read from a GIF file.
 */
public abstract class GIFIcon implements Icon {
}
