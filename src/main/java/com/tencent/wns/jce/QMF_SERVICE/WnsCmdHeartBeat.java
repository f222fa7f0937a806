/*
 * Encodes the heartbeat request as six tagged fields: the B2 ticket as bytes at tag 0 and as text
 * at tag 3, with ptime, connInfo, isSham and confType at the other tags. Peers match fields by
 * tag, not by order, so writeTo and readFrom must keep the same tag for each field.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.heartbeat request.
 */
public final class WnsCmdHeartBeat extends JceStruct {

	public byte[] B2 = null;

	public int ptime = 0;

	public SdkConnMgrInfo connInfo = null;

	public String sB2 = "";

	public byte isSham = 0;

	public byte confType = 0;

	/**
	 * Type template that tells the reader which struct to decode at tag 2.
	 */
	static final SdkConnMgrInfo cache_connInfo = new SdkConnMgrInfo();

	public WnsCmdHeartBeat() {
	}

	public WnsCmdHeartBeat(byte[] B2, int ptime, SdkConnMgrInfo connInfo, String sB2, byte isSham,
			byte confType) {
		this.B2 = B2;
		this.ptime = ptime;
		this.connInfo = connInfo;
		this.sB2 = sB2;
		this.isSham = isSham;
		this.confType = confType;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(B2, 0);
		_os.write(ptime, 1);
		_os.write(connInfo, 2);
		_os.write(sB2, 3);
		_os.write(isSham, 4);
		_os.write(confType, 5);
	}

	public void readFrom(JceInputStream _is) {
		B2 = _is.read(B2, 0, false);
		ptime = _is.read(ptime, 1, false);
		connInfo = (SdkConnMgrInfo) _is.read(cache_connInfo, 2, false);
		sB2 = _is.readString(3, false);
		isSham = _is.read(isSham, 4, false);
		confType = _is.read(confType, 5, false);
	}
}
