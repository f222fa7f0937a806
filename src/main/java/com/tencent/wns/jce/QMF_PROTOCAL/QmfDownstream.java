/*
 * Jce structure of the answer envelope, with tags 0 to 8. Seq is the only required tag on read, so
 * an answer without tag 0 fails to decode, and the other fields keep their defaults when their
 * tags are absent. The getters give read access to the fields that answer handling commonly looks
 * at.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Answer envelope from the access server: the request's Seq, the uin, the WNS and business codes,
 * the business body (BusiBuff) and an encoded UniAttribute (Extra).
 */
public final class QmfDownstream extends JceStruct {

	/**
	 * Matches the Seq of the QmfUpstream it answers.
	 */
	public int Seq = 0;

	public long Uin = 0;

	public int WnsCode = 0;

	public String WnsErrorMsg = "";

	/**
	 * A short, so business codes are limited to -32768 to 32767.
	 */
	public short BizCode = 0;

	public String ServiceCmd = "";

	public byte[] BusiBuff = null;

	public byte[] Extra = null;

	/**
	 * uid is read under tag 8 as a string, while Uin under tag 1 is a number.
	 */
	public String uid = "";

	public QmfDownstream() {
	}

	public int getSeq() {
		return Seq;
	}

	public int getWnsCode() {
		return WnsCode;
	}

	public String getWnsErrorMsg() {
		return WnsErrorMsg;
	}

	public short getBizCode() {
		return BizCode;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getBusiBuff() {
		return BusiBuff;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(Seq, 0);
		_os.write(Uin, 1);
		_os.write(WnsCode, 2);
		_os.write(WnsErrorMsg, 3);
		_os.write(BizCode, 4);
		_os.write(ServiceCmd, 5);
		_os.write(BusiBuff, 6);
		_os.write(Extra, 7);
		_os.write(uid, 8);
	}

	public void readFrom(JceInputStream _is) {
		// true marks tag 0 as required.
		Seq = _is.read(Seq, 0, true);
		Uin = _is.read(Uin, 1, false);
		WnsCode = _is.read(WnsCode, 2, false);
		WnsErrorMsg = _is.readString(3, false);
		BizCode = _is.read(BizCode, 4, false);
		ServiceCmd = _is.readString(5, false);
		BusiBuff = _is.read(BusiBuff, 6, false);
		// Extra is kept as encoded bytes; it is not decoded into a UniAttribute here.
		Extra = _is.read(Extra, 7, false);
		uid = _is.readString(8, false);
	}
}
