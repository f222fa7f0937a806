package com.tencent.wns.jce.QMF_LOG;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Answer to a log upload push: the time (seconds) and a result code.
 */
public final class WnsCmdLogUploadRsp extends JceStruct {

	public int time = 0;

	public int ret = 0;

	public WnsCmdLogUploadRsp() {
	}

	public WnsCmdLogUploadRsp(int time, int ret) {
		this.time = time;
		this.ret = ret;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(time, 0);
		_os.write(ret, 1);
	}

	public void readFrom(JceInputStream _is) {
		time = _is.read(time, 0, false);
		ret = _is.read(ret, 1, false);
	}
}
