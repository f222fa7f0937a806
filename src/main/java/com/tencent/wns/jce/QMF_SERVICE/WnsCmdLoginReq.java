/*
 * Encodes the login request as four tagged fields: loginBuff 0, extra 1, flag 2 and checksum 3.
 * The tags are the wire contract, so writeTo and readFrom must change together. Every read is
 * optional, so an absent field keeps the value passed as its default.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.login request: the sign-in buffer (the A2 ticket) and its checksum.
 */
public final class WnsCmdLoginReq extends JceStruct {

	public byte[] loginBuff = null;

	public byte[] extra = null;

	public int flag = 0;

	public long checksum = 0;

	public WnsCmdLoginReq() {
	}

	public WnsCmdLoginReq(byte[] loginBuff, byte[] extra, int flag, long checksum) {
		this.loginBuff = loginBuff;
		this.extra = extra;
		this.flag = flag;
		this.checksum = checksum;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(loginBuff, 0);
		_os.write(extra, 1);
		_os.write(flag, 2);
		_os.write(checksum, 3);
	}

	public void readFrom(JceInputStream _is) {
		loginBuff = _is.read(loginBuff, 0, false);
		extra = _is.read(extra, 1, false);
		flag = _is.read(flag, 2, false);
		checksum = _is.read(checksum, 3, false);
	}
}
