/*
 * Stand-in for the QQ sign-in SDK (wlogin): the SDK's log settings and big-endian buffer readers.
 */
package oicq.wlogin_sdk.tools;

public class util {
	public static int LOG_LEVEL = 0;
	public static LogCallBack LCB = null;

	public static int buf_to_int32(byte[] buf, int offset) {
		return ((buf[offset] & 0xff) << 24) | ((buf[offset + 1] & 0xff) << 16) | ((buf[offset + 2] & 0xff) << 8) | (buf[offset + 3] & 0xff);
	}

	public static int buf_to_int8(byte[] buf, int offset) {
		return buf[offset] & 0xff;
	}

	static void log(String msg) {
		if (LCB != null && LOG_LEVEL > 0) {
			LCB.OnLog("wlogin", msg);
		}
	}
}
