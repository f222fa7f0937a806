package com.tencent.wns.session;

/**
 * A broken stream: errCode is the WNS code the session reports (517 for a bad packet).
 */
public class WnsSocketExecption extends Exception {
	public int errCode;

	public WnsSocketExecption(String message, int errCode) {
		super(message);
		this.errCode = errCode;
	}
}
