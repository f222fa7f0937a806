/*
 * Handshake response as a JCE struct: an int type, a list of WnsIpInfo redirect entries, two
 * single-byte values and a client info string, under tags 0 to 4. writeTo emits them in tag order,
 * skipping only a null list or string; readFrom decodes the same tags and, unlike the other
 * fields, requires tag 0. The redirect list is decoded through a shared prototype list built on
 * first decode.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 握手响应
 */
public final class WnsCmdHandShakeRsp extends JceStruct implements Cloneable {

	/**
	 * Prototype list holding one WnsIpInfo; shared by all instances and used by readFrom only to
	 * tell the reader the element type of tag 1.
	 */
	static ArrayList cache_redirect;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList getRedirect() {
		return redirect;
	}

	public void setRedirect(ArrayList redirect) {
		this.redirect = redirect;
	}

	public byte getUprinciple() {
		return uprinciple;
	}

	public void setUprinciple(byte uprinciple) {
		this.uprinciple = uprinciple;
	}

	public String getClientinfo() {
		return clientinfo;
	}

	public void setClientinfo(String clientinfo) {
		this.clientinfo = clientinfo;
	}

	public byte getCross_opr() {
		return cross_opr;
	}

	public void setCross_opr(byte cross_opr) {
		this.cross_opr = cross_opr;
	}

	public String className() {
		return "QMF_SERVICE.WnsCmdHandShakeRsp";
	}

	public String fullClassName() {
		return "com.tencent.wns.jce.QMF_SERVICE.WnsCmdHandShakeRsp";
	}

	public int type = 0;

	/**
	 * redirect返回
	 */
	public ArrayList<WnsIpInfo> redirect = null;

	public byte uprinciple = 0;

	public String clientinfo = "";

	public byte cross_opr = 0;

	public WnsCmdHandShakeRsp() {
	}

	/**
	 * Takes the list as given without copying, so later changes to it show in this response.
	 */
	public WnsCmdHandShakeRsp(int type, ArrayList redirect, byte uprinciple,
			String clientinfo, byte cross_opr) {
		this.type = type;
		this.redirect = redirect;
		this.uprinciple = uprinciple;
		this.clientinfo = clientinfo;
		this.cross_opr = cross_opr;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WnsCmdHandShakeRsp t = (WnsCmdHandShakeRsp) o;
		return (JceUtil.equals(type, t.type)
				&& JceUtil.equals(redirect, t.redirect)
				&& JceUtil.equals(uprinciple, t.uprinciple)
				&& JceUtil.equals(clientinfo, t.clientinfo) && JceUtil.equals(
				cross_opr, t.cross_opr));
	}

	/**
	 * Always returns 0 after printing a stack trace.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			// Shallow copy; the redirect list is shared between clone and original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(type, 0);
		if (null != redirect) {
			_os.write(redirect, 1);
		}
		// The byte fields and type are primitives and are always written; only redirect and
		// clientinfo can be left out.
		_os.write(uprinciple, 2);
		if (null != clientinfo) {
			_os.write(clientinfo, 3);
		}
		_os.write(cross_opr, 4);
	}

	public void readFrom(JceInputStream _is) {
		// Required read: if tag 0 is absent the decode fails with an exception instead of keeping
		// the default.
		type = _is.read(type, 0, true);
		// prototype list telling the reader the element type
		if (cache_redirect == null) {
			cache_redirect = new ArrayList();
			WnsIpInfo info = new WnsIpInfo();
			cache_redirect.add(info);
		}
		redirect = (java.util.ArrayList) _is.read(cache_redirect, 1, false);
		// The current value is passed as the fallback kept when the optional tag is absent.
		uprinciple = _is.read(uprinciple, 2, false);
		clientinfo = _is.readString(3, false);
		cross_opr = _is.read(cross_opr, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.display(type, "type");
		_jd.display(redirect, "redirect");
		_jd.display(uprinciple, "uprinciple");
		_jd.display(clientinfo, "clientinfo");
		_jd.display(cross_opr, "cross_opr");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.displaySimple(type, true);
		_jd.displaySimple(redirect, true);
		_jd.displaySimple(uprinciple, true);
		_jd.displaySimple(clientinfo, true);
		_jd.displaySimple(cross_opr, false);
	}

}
