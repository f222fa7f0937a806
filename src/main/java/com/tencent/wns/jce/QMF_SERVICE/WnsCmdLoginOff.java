/*
 * Carries the logoff ticket twice, as bytes at tag 0 and as text at tag 1. readFrom mirrors
 * writeTo's tags and treats both fields as optional.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.logoff request: the B2 ticket, raw and Base64.
 */
public final class WnsCmdLoginOff extends JceStruct {

	public byte[] B2 = null;

	public String sB2 = "";

	public WnsCmdLoginOff() {
	}

	public WnsCmdLoginOff(byte[] B2, String sB2) {
		this.B2 = B2;
		this.sB2 = sB2;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(B2, 0);
		_os.write(sB2, 1);
	}

	public void readFrom(JceInputStream _is) {
		B2 = _is.read(B2, 0, false);
		sB2 = _is.readString(1, false);
	}
}
