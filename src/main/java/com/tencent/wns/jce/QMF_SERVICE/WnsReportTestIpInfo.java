package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Result of one speed test: the address and the milliseconds a connection took (negative when it
 * failed).
 */
public final class WnsReportTestIpInfo extends JceStruct {

	public String ip = "";

	public int port = 0;

	public int result = 0;

	public WnsReportTestIpInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ip, 0);
		_os.write(port, 1);
		_os.write(result, 2);
	}

	public void readFrom(JceInputStream _is) {
		ip = _is.readString(0, false);
		port = _is.read(port, 1, false);
		result = _is.read(result, 2, false);
	}
}
