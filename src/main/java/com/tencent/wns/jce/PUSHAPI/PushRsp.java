/*
 * Jce structure for the answer to a push. It carries the B2 ticket as bytes (tag 0) and as a
 * string (tag 4), plus the uin, the push's mark and a flag. Every tag is written, and every tag is
 * read as optional.
 */
package com.tencent.wns.jce.PUSHAPI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * wns.pushrsp request: the answer to a push, with the B2 ticket raw and Base64.
 */
public final class PushRsp extends JceStruct {

	public byte[] B2 = null;

	public long uin = 0;

	public String Mark = "";

	public byte flag = 0;

	/**
	 * String form of the ticket; the caller sets it together with B2.
	 */
	public String sB2 = "";

	public PushRsp() {
	}

	public PushRsp(byte[] B2, long uin, String Mark, byte flag, String sB2) {
		this.B2 = B2;
		this.uin = uin;
		this.Mark = Mark;
		this.flag = flag;
		this.sB2 = sB2;
	}

	public void writeTo(JceOutputStream _os) {
		// A null B2 is passed straight to the stream, so how it is encoded is left to
		// JceOutputStream.
		_os.write(B2, 0);
		_os.write(uin, 1);
		_os.write(Mark, 2);
		_os.write(flag, 3);
		_os.write(sB2, 4);
	}

	public void readFrom(JceInputStream _is) {
		B2 = _is.read(B2, 0, false);
		uin = _is.read(uin, 1, false);
		Mark = _is.readString(2, false);
		flag = _is.read(flag, 3, false);
		sB2 = _is.readString(4, false);
	}
}
