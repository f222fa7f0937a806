/*
 * Encodes an address as two ints, ip at tag 0 and port at tag 1, and reads them back by the same
 * tags as optional fields.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A server address the handshake answer redirects to.
 */
public final class WnsIpInfo extends JceStruct {

	public int ip = 0;

	public int port = 0;

	public WnsIpInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ip, 0);
		_os.write(port, 1);
	}

	public void readFrom(JceInputStream _is) {
		ip = _is.read(ip, 0, false);
		port = _is.read(port, 1, false);
	}
}
