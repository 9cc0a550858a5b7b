/*
 * Stand-in for com.zalrelix.utility.Toolbox, the maker's utility package (outside code): formats
 * byte counts for display.
 */
package com.zalrelix.utility;

/**
 * Small helpers.
 */
public final class Toolbox {

	/** Bytes in a kilobyte. */
	private static final long kilo = 1024;

	private Toolbox() {
	}

	/**
	 * Formats a size in the largest unit that it fills: "5 B", "2.9 KB", "4.8 MB".
	 * @param bytes Size in bytes.
	 * @param unitB Unit text for bytes.
	 * @param unitKB Unit text for kilobytes (1024 bytes).
	 * @param unitMB Unit text for megabytes (1024 kilobytes).
	 * @return The size followed by its unit.
	 */
	public static String bytesToDisplay(long bytes, String unitB, String unitKB, String unitMB) {
		if(bytes < kilo) {
			return(bytes + " " + unitB);
		} else if(bytes < kilo * kilo) {
			return(String.format("%.1f %s", bytes / (double) kilo, unitKB));
		}
		return(String.format("%.1f %s", bytes / (double) (kilo * kilo), unitMB));
	}
}
