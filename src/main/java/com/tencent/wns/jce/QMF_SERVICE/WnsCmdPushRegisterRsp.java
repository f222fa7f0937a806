/*
 * Reads and writes the registration answer's single field, UID, at tag 0; an absent tag leaves UID
 * as it was.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.push.register answer: the UID registered.
 */
public final class WnsCmdPushRegisterRsp extends JceStruct {

	public byte[] UID = null;

	public WnsCmdPushRegisterRsp() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(UID, 0);
	}

	public void readFrom(JceInputStream _is) {
		UID = _is.read(UID, 0, false);
	}
}
