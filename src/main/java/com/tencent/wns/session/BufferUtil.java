/*
 * Classifies and scans raw received bytes: isHttp and hasMagicHeader test the first four bytes,
 * and findHeaderEnd finds the blank line after an HTTP header through findPattern, which compares
 * bytes with ASCII case folding.
 */
package com.tencent.wns.session;

import com.tencent.wns.log.WnsLog;

public class BufferUtil
{
	private static String TAG = "BufferUtil";
	// "wns\0"
	private static final byte[] MAGIC_HEADER = { 0x77, 0x6e, 0x73, 0x00 };

    public static boolean isHttp(byte[] recvData){
        if (recvData == null) {
            return false;
        }
        // Bytes are decoded with the platform default charset and upper-cased, so "http" matches
        // as well as "HTTP"; null or fewer than four decoded characters gives false.
        String string = new String(recvData);
        if (string.length() < 4) {
            return false;
        }
        string = string.substring(0, 4).toUpperCase();
        return recvData != null &&
               (string.charAt(0) == 'H') &&
               (string.charAt(1) == 'T') &&
               (string.charAt(2) == 'T') &&
               (string.charAt(3) == 'P');
    }

    /**
     * 判断当前数据流是否还有协议头
     * 
     * @param data
     *            当前数据
     * @return true有，false没有
     */
    public static boolean hasMagicHeader(byte[] data)
    {
        boolean result = true;
        // Null, or any buffer shorter than MAGIC_HEADER, counts as having no header.
        if (data != null && data.length >= MAGIC_HEADER.length)
        {
            if (data[0] == MAGIC_HEADER[0] && data[1] == MAGIC_HEADER[1] && data[2] == MAGIC_HEADER[2]
                    && data[3] == MAGIC_HEADER[3])
            {
                result = true;
            }
            else
            {
                result = false;
            }
        }
        else
        {
            result = false;
        }
        return result;
    }

	public static boolean charsMatchIgnoreCase(byte a, byte b){
		if(a == b) return true;
		// Bytes differing by exactly 32 match only when both are letters, which pairs ASCII cases
		// such as 'A' (65) and 'a' (97).
		if(Character.isLetter((char)b) && Character.isLetter((char)a) && Math.abs(a - b) == 32) {
			return true;
		}
		return false;
	}

	public static int findPattern(byte[] recvData, byte[] pattern) {
		WnsLog.verbose(TAG, "findFormByte " + "recvData");
		// num is the last index of the window being tested, so the result is the offset just past
		// the match: for a, b, CR, LF, CR, LF, X the pattern ends at index 5 and 6 is returned; -1
		// means no match.
		for(int num = pattern.length - 1; num < recvData.length; num++){
			int count = pattern.length;
			boolean finded = true;
			for(int i = 0; i < count; i++){
				if(!charsMatchIgnoreCase(recvData[num - count + i + 1], pattern[i]))
					finded = false;
			}
			if(finded){
				return num + 1;
			}
		}
		return -1;
	}
	
	public static int findHeaderEnd(byte[] recvData){
		return findPattern(recvData, new byte[]{0xD, 0xA, 0xD, 0xA});
	}
}
