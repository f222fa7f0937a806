/*
 * Serializes the client's public key at tag 0 and its seed string at tag 1 for the no-uin login.
 * readFrom reads the same tags, and both reads are optional (false).
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.loginnouin request: the client's public key and its seed.
 */
public final class WnsCmdLoginNoUinReq extends JceStruct {

	public byte[] pubKey = null;

	public String pubKeySeed = "";

	public WnsCmdLoginNoUinReq() {
	}

	public WnsCmdLoginNoUinReq(byte[] pubKey, String pubKeySeed) {
		this.pubKey = pubKey;
		this.pubKeySeed = pubKeySeed;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(pubKey, 0);
		_os.write(pubKeySeed, 1);
	}

	public void readFrom(JceInputStream _is) {
		pubKey = _is.read(pubKey, 0, false);
		pubKeySeed = _is.readString(1, false);
	}
}
