/*
 * Wraps the list of speed test results as one field at tag 0.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * wns.speed4test request: the speed test results.
 */
public final class WnsCmdSpeed4TestReq extends JceStruct {

	public ArrayList test_ip_info = null;

	/**
	 * The one element added below tells the reader the list's element type, WnsReportTestIpInfo;
	 * it is a template, not data to send.
	 */
	static final ArrayList cache_test_ip_info = new ArrayList();

	static {
		cache_test_ip_info.add(new WnsReportTestIpInfo());
	}

	public WnsCmdSpeed4TestReq() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(test_ip_info, 0);
	}

	public void readFrom(JceInputStream _is) {
		test_ip_info = (ArrayList) _is.read(cache_test_ip_info, 0, false);
	}
}
