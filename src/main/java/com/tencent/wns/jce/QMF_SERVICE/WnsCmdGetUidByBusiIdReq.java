/*
 * Request to exchange a business-side id for a uid, encoded as a JCE struct with an int type (tag
 * 0), a code string (tag 1) and an extension byte array (tag 2). writeTo and readFrom use the same
 * tag numbers in the same order; a null code or extra is omitted on write, while type is always
 * written.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 换取uid的请求
 */
public final class WnsCmdGetUidByBusiIdReq extends JceStruct implements Cloneable {

	/**
	 * One-byte prototype array, created on first decode and shared by all instances; readFrom
	 * passes it only so the reader decodes tag 2 as a byte array.
	 */
	static byte[] cache_extra;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public byte[] getExtra() {
		return extra;
	}

	public void setExtra(byte[] extra) {
		this.extra = extra;
	}

	public String className() {
		return "QMF_SERVICE.WnsCmdGetUidByBusiIdReq";
	}

	public String fullClassName() {
		return "QMF_SERVICE.WnsCmdGetUidByBusiIdReq";
	}

	public int type = 0;

	public String code = "";

	/**
	 * 扩展字段
	 */
	public byte[] extra = null;

	public WnsCmdGetUidByBusiIdReq() {
	}

	public WnsCmdGetUidByBusiIdReq(int type, String code, byte[] extra) {
		this.type = type;
		this.code = code;
		this.extra = extra;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WnsCmdGetUidByBusiIdReq t = (WnsCmdGetUidByBusiIdReq) o;
		return (JceUtil.equals(type, t.type) && JceUtil.equals(code, t.code) && JceUtil
				.equals(extra, t.extra));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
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
			// Shallow copy, so the clone shares the extra array with the original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(type, 0);
		if (null != code) {
			_os.write(code, 1);
		}
		if (null != extra) {
			_os.write(extra, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The current type is passed as the value to keep if tag 0 is absent; every field here is
		// read as optional.
		type = _is.read(type, 0, false);
		code = _is.readString(1, false);
		if (cache_extra == null) {
			cache_extra = new byte[1];
			cache_extra[0] = 0;
		}
		extra = (byte[]) _is.read(cache_extra, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.display(type, "type");
		_jd.display(code, "code");
		_jd.display(extra, "extra");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.displaySimple(type, true);
		_jd.displaySimple(code, true);
		_jd.displaySimple(extra, false);
	}

}
