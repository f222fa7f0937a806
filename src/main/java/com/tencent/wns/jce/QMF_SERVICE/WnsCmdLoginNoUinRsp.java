package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.loginnouin answer (in the Extra attribute): the uin given and the server's public key.
 */
public final class WnsCmdLoginNoUinRsp extends JceStruct {

	public long uin_id_ex = 0;

	public byte[] public_serverkey = null;

	public WnsCmdLoginNoUinRsp() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(uin_id_ex, 0);
		_os.write(public_serverkey, 1);
	}

	public void readFrom(JceInputStream _is) {
		uin_id_ex = _is.read(uin_id_ex, 0, false);
		public_serverkey = _is.read(public_serverkey, 1, false);
	}
}
