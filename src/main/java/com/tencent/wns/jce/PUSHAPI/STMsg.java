/*
 * Jce structure for one pushed message: add time under tag 0 and raw data bytes under tag 1, both
 * optional on read.
 */
package com.tencent.wns.jce.PUSHAPI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One pushed message: when it was added and its data.
 */
public final class STMsg extends JceStruct {

	public long AddTime = 0;

	public byte[] Data = null;

	public STMsg() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(AddTime, 0);
		_os.write(Data, 1);
	}

	public void readFrom(JceInputStream _is) {
		AddTime = _is.read(AddTime, 0, false);
		// Data is used only as the type template and default for tag 1.
		Data = _is.read(Data, 1, false);
	}
}
