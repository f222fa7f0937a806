/*
 * Carries the handshake request as two tagged fields, needRedirect at tag 0 and connInfo at tag 1.
 * readFrom reads the same tags that writeTo writes, and every read is optional, so a missing tag
 * leaves the field's current value.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.handshake request.
 */
public final class WnsCmdHandShakeReq extends JceStruct {

	public int needRedirect = 0;

	public SdkConnMgrInfo connInfo = null;

	/**
	 * Type template for the reader: it tells readFrom which struct to decode at tag 1.
	 */
	static final SdkConnMgrInfo cache_connInfo = new SdkConnMgrInfo();

	public WnsCmdHandShakeReq() {
	}

	public WnsCmdHandShakeReq(int needRedirect, SdkConnMgrInfo connInfo) {
		this.needRedirect = needRedirect;
		this.connInfo = connInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(needRedirect, 0);
		_os.write(connInfo, 1);
	}

	public void readFrom(JceInputStream _is) {
		needRedirect = _is.read(needRedirect, 0, false);
		connInfo = (SdkConnMgrInfo) _is.read(cache_connInfo, 1, false);
	}
}
