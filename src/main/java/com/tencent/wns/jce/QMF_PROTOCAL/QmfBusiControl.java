package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Compression of a business body: compFlag 1 when BusiBuff is zipped, its length before, and
 * rspCompFlag when the answer may be zipped.
 */
public final class QmfBusiControl extends JceStruct {

	public int compFlag = 0;

	public int lenBeforeComp = 0;

	public int rspCompFlag = 0;

	public boolean noexit = false;

	public QmfBusiControl() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(compFlag, 0);
		_os.write(lenBeforeComp, 1);
		_os.write(rspCompFlag, 2);
		_os.write(noexit, 3);
	}

	public void readFrom(JceInputStream _is) {
		compFlag = _is.read(compFlag, 0, false);
		lenBeforeComp = _is.read(lenBeforeComp, 1, false);
		rspCompFlag = _is.read(rspCompFlag, 2, false);
		noexit = _is.read(noexit, 3, false);
	}
}
