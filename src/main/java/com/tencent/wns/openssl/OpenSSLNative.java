package com.tencent.wns.openssl;

import com.tencent.wns.log.WnsLog;

public  class OpenSSLNative {
	private static volatile boolean loaded = false;
	static{
		loadNativeLibrary();
	}
	private static void loadNativeLibrary(){
		// Catches Throwable because a missing library raises UnsatisfiedLinkError; loaded becomes
		// true only once native_init also returns.
		try {
			System.loadLibrary("wns_en");
			native_init();
			loaded = true;
		}catch (Throwable e){
			WnsLog.error("OpenSSLNative", "load wns_en failed", e);
			loaded = false;
		}
	}
	/**
	 *如果load出现异常，需要返回false 
	 */
	public static boolean isAvailable(){
		// A failed load is retried on every call, so a later call can still succeed.
		if (!loaded){
			loadNativeLibrary();
		}
		return loaded;
	}
	@Override
	public void finalize() {
		WnsLog.info("OpenSSLNative", "finalize");
		release();
	}
	private native void release();
	
	public  native static void native_init();
	/**
	 * 
	 * @param oldPubkey  the old pub key
	 * @return return the new pri key , = NULL if error.
	 */
	public  native byte[] generatePriKey(byte[] oldPubkey, String msfVersion);
	/**
	 * @param msfVersion
	 * @return return the pub key , == NULL if error.
	 */
	public  native byte[] generatePubKey(String msfVersion);
}
