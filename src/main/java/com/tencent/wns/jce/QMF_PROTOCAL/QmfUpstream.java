/*
 * Jce structure of the request envelope sent to the access server, with tags 0 to 14. The full
 * constructor takes the fields in tag order. writeTo writes all of them. readFrom requires tag 0
 * (Seq) and tag 4 (ServiceCmd), so an envelope missing either fails to decode, and treats every
 * other tag as optional. Nested structures are decoded through the static cache_ templates, and
 * display renders each field by name into a StringBuilder for debug text.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request envelope sent to the access server; BusiBuff holds the business request and Extra an
 * encoded UniAttribute.
 */
public final class QmfUpstream extends JceStruct {

	/**
	 * Request sequence number; QmfDownstream.Seq of the answer carries the same value.
	 */
	public int Seq = 0;

	public long Appid = 0;

	public long Timeout = 0;

	public String Qua = "";

	public String ServiceCmd = "";

	public String DeviceInfo = "";

	/**
	 * Nested sign-in token under tag 6; it may be null.
	 */
	public QmfTokenInfo Token = null;

	public QmfClientIpInfo IpInfo = null;

	/**
	 * Business request bytes, possibly zipped as described by BusiControl.
	 */
	public byte[] BusiBuff = null;

	public byte[] Extra = null;

	public long Flag = 0;

	public long SessionID = 0;

	/**
	 * Nested retry state under tag 12, null when not set.
	 */
	public RetryInfo Retry = null;

	public QmfBusiControl BusiControl = null;

	public String Opt = "";

	/**
	 * Static templates used only for their types in readFrom; they are shared by all instances and
	 * are never written to the stream.
	 */
	static final QmfTokenInfo cache_Token = new QmfTokenInfo();

	static final QmfClientIpInfo cache_IpInfo = new QmfClientIpInfo();

	static final RetryInfo cache_Retry = new RetryInfo();

	static final QmfBusiControl cache_BusiControl = new QmfBusiControl();

	public QmfUpstream() {
	}

	/**
	 * Parameters follow tag order 0 to 14, so when adding a field, add it here, in writeTo, in
	 * readFrom and in display under the same new tag.
	 */
	public QmfUpstream(int Seq, long Appid, long Timeout, String Qua, String ServiceCmd,
			String DeviceInfo, QmfTokenInfo Token, QmfClientIpInfo IpInfo, byte[] BusiBuff,
			byte[] Extra, long Flag, long SessionID, RetryInfo Retry, QmfBusiControl BusiControl,
			String Opt) {
		this.Seq = Seq;
		this.Appid = Appid;
		this.Timeout = Timeout;
		this.Qua = Qua;
		this.ServiceCmd = ServiceCmd;
		this.DeviceInfo = DeviceInfo;
		this.Token = Token;
		this.IpInfo = IpInfo;
		this.BusiBuff = BusiBuff;
		this.Extra = Extra;
		this.Flag = Flag;
		this.SessionID = SessionID;
		this.Retry = Retry;
		this.BusiControl = BusiControl;
		this.Opt = Opt;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(Seq, 0);
		_os.write(Appid, 1);
		_os.write(Timeout, 2);
		_os.write(Qua, 3);
		_os.write(ServiceCmd, 4);
		_os.write(DeviceInfo, 5);
		_os.write(Token, 6);
		_os.write(IpInfo, 7);
		_os.write(BusiBuff, 8);
		_os.write(Extra, 9);
		_os.write(Flag, 10);
		_os.write(SessionID, 11);
		_os.write(Retry, 12);
		_os.write(BusiControl, 13);
		_os.write(Opt, 14);
	}

	public void readFrom(JceInputStream _is) {
		// Seq and ServiceCmd (tag 4) are the required tags on read; the rest fall back to their
		// current values.
		Seq = _is.read(Seq, 0, true);
		Appid = _is.read(Appid, 1, false);
		Timeout = _is.read(Timeout, 2, false);
		Qua = _is.readString(3, false);
		ServiceCmd = _is.readString(4, true);
		DeviceInfo = _is.readString(5, false);
		// The decoded struct comes from the template's type, and the cast must match it.
		Token = (QmfTokenInfo) _is.read(cache_Token, 6, false);
		IpInfo = (QmfClientIpInfo) _is.read(cache_IpInfo, 7, false);
		BusiBuff = _is.read(BusiBuff, 8, false);
		Extra = _is.read(Extra, 9, false);
		Flag = _is.read(Flag, 10, false);
		SessionID = _is.read(SessionID, 11, false);
		Retry = (RetryInfo) _is.read(cache_Retry, 12, false);
		BusiControl = (QmfBusiControl) _is.read(cache_BusiControl, 13, false);
		Opt = _is.readString(14, false);
	}

	/**
	 * _level sets the indentation depth used by JceDisplayer for nested structures.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(Seq, "Seq");
		_ds.display(Appid, "Appid");
		_ds.display(Timeout, "Timeout");
		_ds.display(Qua, "Qua");
		_ds.display(ServiceCmd, "ServiceCmd");
		_ds.display(DeviceInfo, "DeviceInfo");
		_ds.display(Token, "Token");
		_ds.display(IpInfo, "IpInfo");
		_ds.display(BusiBuff, "BusiBuff");
		_ds.display(Extra, "Extra");
		_ds.display(Flag, "Flag");
		_ds.display(SessionID, "SessionID");
		_ds.display(Retry, "Retry");
		_ds.display(BusiControl, "BusiControl");
		_ds.display(Opt, "Opt");
	}
}
