/*
 * Encodes an address to test as a text ip at tag 0 and an int port at tag 1; readFrom reads both
 * tags back as optional fields.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A server address to test the speed of.
 */
public final class WnsSpeedTestIpInfo extends JceStruct {

	public String ip = "";

	public int port = 0;

	public WnsSpeedTestIpInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ip, 0);
		_os.write(port, 1);
	}

	public void readFrom(JceInputStream _is) {
		ip = _is.readString(0, false);
		port = _is.read(port, 1, false);
	}
}
