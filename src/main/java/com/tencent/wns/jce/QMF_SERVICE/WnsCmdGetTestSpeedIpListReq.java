/*
 * Jce structure with a single byte, the operator code, under tag 0, read as optional.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.gettestspeediplist request: the operator of the client's network.
 */
public final class WnsCmdGetTestSpeedIpListReq extends JceStruct {

	/**
	 * One byte, so only codes from -128 to 127 fit.
	 */
	public byte operatorCode = 0;

	public WnsCmdGetTestSpeedIpListReq() {
	}

	public WnsCmdGetTestSpeedIpListReq(byte operatorCode) {
		this.operatorCode = operatorCode;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(operatorCode, 0);
	}

	public void readFrom(JceInputStream _is) {
		// If tag 0 is absent, the code keeps its current value.
		operatorCode = _is.read(operatorCode, 0, false);
	}
}
