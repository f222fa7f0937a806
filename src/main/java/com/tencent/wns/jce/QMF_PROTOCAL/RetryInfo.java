package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Retry state of a resent request: flag, how many times it was sent, and the package id.
 */
public final class RetryInfo extends JceStruct {

	public short Flag = 0;

	public short RetryCount = 0;

	public long PkgId = 0;

	public RetryInfo() {
	}

	public RetryInfo(short Flag, short RetryCount, long PkgId) {
		this.Flag = Flag;
		this.RetryCount = RetryCount;
		this.PkgId = PkgId;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(Flag, 0);
		_os.write(RetryCount, 1);
		_os.write(PkgId, 2);
	}

	public void readFrom(JceInputStream _is) {
		Flag = _is.read(Flag, 0, false);
		RetryCount = _is.read(RetryCount, 1, false);
		PkgId = _is.read(PkgId, 2, false);
	}
}
