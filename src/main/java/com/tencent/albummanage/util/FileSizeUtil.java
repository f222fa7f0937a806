/*
 * Turns a byte count into a short size text in binary units, either rounded to two decimals or cut
 * to a whole number.
 */
package com.tencent.albummanage.util;

public class FileSizeUtil {
	
	/**
	 * 1024, the step between two units.
	 */
	final static long unitBase = (long)Math.pow(2, 10);
	
	public static String formatSize(long size) {
		String formatSize;
		String unit = null;
		double szieValue = 0.0;
		// Anything below 1 MiB is shown in KB, so 512 bytes gives 0.5KB. Counts of 1024^5 and
		// above fall to the last branch and print the raw count with "Byte".
		if (size < Math.pow(unitBase, 2)) {
			szieValue = size / Math.pow(unitBase, 1);
			unit = "KB";
		} else if (size < Math.pow(unitBase, 3)) {
			szieValue = size / Math.pow(unitBase, 2);
			unit = "MB";
		} else if (size < Math.pow(unitBase, 4)) {
			szieValue = size / Math.pow(unitBase, 3);
			unit = "GB";
		} else if (size < Math.pow(unitBase, 5)) {
			szieValue = size / Math.pow(unitBase, 4);
			unit = "TB";
		} else {
			szieValue = size;
			unit = "Byte";
		}
		
		// Rounds to two decimals, so 1536 bytes gives 1.5KB; a zero or negative result prints as
		// "0" plus the unit.
		float value = Math.round(szieValue*100) / 100.0f;
		if(value <= 0){
			formatSize = "0" + unit;
		} else {
			formatSize = value + unit;
		}
		
		return formatSize;
	}
	
	// 取整数
	public static String formatSizeInt(long size) {
		String formatSize;
		String unit = null;
		double szieValue = 0.0;
		if (size < Math.pow(unitBase, 2)) {
			szieValue = size / Math.pow(unitBase, 1);
			unit = "KB";
		} else if (size < Math.pow(unitBase, 3)) {
			szieValue = size / Math.pow(unitBase, 2);
			unit = "MB";
		} else if (size < Math.pow(unitBase, 4)) {
			szieValue = size / Math.pow(unitBase, 3);
			unit = "GB";
		} else if (size < Math.pow(unitBase, 5)) {
			szieValue = size / Math.pow(unitBase, 4);
			unit = "TB";
		} else {
			szieValue = size;
			unit = "Byte";
		}
		
		// Rounds to hundredths, then integer division drops them: 1.999 MB gives 200 / 100 = 2MB,
		// while 1.5 MB gives 150 / 100 = 1MB.
		int value = (int) Math.round(szieValue*100) / 100;
        if (value <= 0){
            formatSize = "0" + unit;
        } else {
            formatSize = value + unit;
        }
		
		return formatSize;
	}

	enum SizeUnit {

	    B,

	    KB,

	    MB,

	    GB;

	}

}
