/*
 * Jce structure for the client's connection state: three single-byte codes under tags 0 to 2. All
 * three are written, and all are read as optional.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Connection state the client reports: IP principle, access point type and whether it runs in the
 * background.
 */
public final class SdkConnMgrInfo extends JceStruct {

	/**
	 * A one-byte code; its meanings are set by the code that fills it.
	 */
	public byte ipPrinciple = 0;

	public byte apnType = 0;

	/**
	 * A byte flag, not a boolean, so the wire type under tag 2 stays a byte.
	 */
	public byte isBackground = 0;

	public SdkConnMgrInfo() {
	}

	public SdkConnMgrInfo(byte ipPrinciple, byte apnType, byte isBackground) {
		this.ipPrinciple = ipPrinciple;
		this.apnType = apnType;
		this.isBackground = isBackground;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ipPrinciple, 0);
		_os.write(apnType, 1);
		_os.write(isBackground, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Each field is decoded with its current value as the default, so missing tags keep
		// whatever was set before.
		ipPrinciple = _is.read(ipPrinciple, 0, false);
		apnType = _is.read(apnType, 1, false);
		isBackground = _is.read(isBackground, 2, false);
	}
}
