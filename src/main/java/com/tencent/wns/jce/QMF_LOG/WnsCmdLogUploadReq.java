package com.tencent.wns.jce.QMF_LOG;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Push from the server asking the client for its logs, sent at time (seconds).
 */
public final class WnsCmdLogUploadReq extends JceStruct {

	public int time = 0;

	public WnsCmdLogUploadReq() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(time, 0);
	}

	public void readFrom(JceInputStream _is) {
		time = _is.read(time, 0, false);
	}
}
