/*
 * Decodes the login answer's three byte arrays by tag (B2 0, GTKEY_B2 1, UID 2) and exposes them
 * through getters. writeTo uses the same tags, so the struct round-trips, and a missing tag leaves
 * the field as it was.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.login answer: the B2 ticket, its session key GTKEY_B2 and the account's UID.
 */
public final class WnsCmdLoginRsp extends JceStruct {

	public byte[] B2 = null;

	public byte[] GTKEY_B2 = null;

	public byte[] UID = null;

	public WnsCmdLoginRsp() {
	}

	public byte[] getB2() {
		return B2;
	}

	public byte[] getGTKEY_B2() {
		return GTKEY_B2;
	}

	public byte[] getUID() {
		return UID;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(B2, 0);
		_os.write(GTKEY_B2, 1);
		_os.write(UID, 2);
	}

	public void readFrom(JceInputStream _is) {
		B2 = _is.read(B2, 0, false);
		GTKEY_B2 = _is.read(GTKEY_B2, 1, false);
		UID = _is.read(UID, 2, false);
	}
}
