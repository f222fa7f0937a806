/*
 * Response to a uid exchange request, carried as a JCE struct with eight fields: registration
 * flag, openid, uid, refresh token, expiry time, a nested WnsCmdLoginRsp, a nested UserInfo and an
 * extension byte array. writeTo and readFrom map these to tags 0, 1 and 3 through 8 in the same
 * order; tag 2 is used by neither. Nested values are decoded through static prototypes built on
 * first use, and display and displaySimple print the fields in tag order.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 换取uid的响应
 */
public final class WnsCmdGetUidByBusiIdRsp extends JceStruct implements Cloneable {

	/**
	 * One-byte prototype telling the reader that tag 8 holds a byte array; built lazily and shared
	 * by all instances.
	 */
	static byte[] cache_extra;

	/**
	 * Prototype login response for tag 6; the decoder uses it only to learn the nested type, and
	 * it is shared across instances.
	 */
	static WnsCmdLoginRsp cache_secret_key;

	/**
	 * Prototype UserInfo for tag 7, created on first decode like the other prototypes.
	 */
	static UserInfo cache_stUserInfo;

	public int getIsRegister() {
		return isRegister;
	}

	public void setIsRegister(int isRegister) {
		this.isRegister = isRegister;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRefreshtoken() {
		return refreshtoken;
	}

	public void setRefreshtoken(String refreshtoken) {
		this.refreshtoken = refreshtoken;
	}

	public long getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(long expire_time) {
		this.expire_time = expire_time;
	}

	public byte[] getExtra() {
		return extra;
	}

	public void setExtra(byte[] extra) {
		this.extra = extra;
	}

	public WnsCmdLoginRsp getSecret_key() {
		return secret_key;
	}

	public void setSecret_key(WnsCmdLoginRsp secret_key) {
		this.secret_key = secret_key;
	}

	public UserInfo getStUserInfo() {
		return stUserInfo;
	}

	public void setStUserInfo(UserInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	public String className() {
		return "  WnsCmdGetUidByBusiIdRsp";
	}

	public String fullClassName() {
		return "  WnsCmdGetUidByBusiIdRsp";
	}

	/**
	 * Starts at -1 rather than 0, so a freshly built object decoded from a stream lacking tag 0
	 * keeps -1, because readFrom passes the current value as the fallback.
	 */
	public int isRegister = -1;

	public String openid = "";

	public String uid = "";

	public String refreshtoken = "";

	/**
	 * Written under tag 5; as a primitive it is always written, as is isRegister.
	 */
	public long expire_time = 0;

	public WnsCmdLoginRsp secret_key = null;

	public UserInfo stUserInfo = null;

	/**
	 * 扩展字段
	 */
	public byte[] extra = null;

	public WnsCmdGetUidByBusiIdRsp() {
	}

	public WnsCmdGetUidByBusiIdRsp(int isRegister, String openid, String uid,
			String refreshtoken, long expire_time, WnsCmdLoginRsp secret_key,
			UserInfo stUserInfo, byte[] extra) {
		this.isRegister = isRegister;
		this.openid = openid;
		this.uid = uid;
		this.refreshtoken = refreshtoken;
		this.expire_time = expire_time;
		this.secret_key = secret_key;
		this.stUserInfo = stUserInfo;
		this.extra = extra;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WnsCmdGetUidByBusiIdRsp t = (WnsCmdGetUidByBusiIdRsp) o;
		return (JceUtil.equals(isRegister, t.isRegister)
				&& JceUtil.equals(openid, t.openid)
				&& JceUtil.equals(uid, t.uid) && JceUtil.equals(refreshtoken,
				t.refreshtoken)
				&& JceUtil.equals(expire_time, t.expire_time)
				&& JceUtil.equals(secret_key, t.secret_key)
				&& JceUtil.equals(stUserInfo, t.stUserInfo) && JceUtil.equals(
				extra, t.extra));
	}

	/**
	 * Always 0 after printing a stack trace, regardless of field values.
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
			// Shallow copy: the nested secret_key, stUserInfo and extra are shared with the
			// original, not duplicated.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(isRegister, 0);
		if (null != openid) {
			_os.write(openid, 1);
		}
		// uid goes to tag 3, skipping tag 2; readFrom reads it from tag 3 too, so both methods
		// must change together if the tags are renumbered.
		if (null != uid) {
			_os.write(uid, 3);
		}
		if (null != refreshtoken) {
			_os.write(refreshtoken, 4);
		}
		_os.write(expire_time, 5);
		// Nested structs are written only when set; each is encoded as a whole under its own tag.
		if (null != secret_key) {
			_os.write(secret_key, 6);
		}
		if (null != stUserInfo) {
			_os.write(stUserInfo, 7);
		}
		if (null != extra) {
			_os.write(extra, 8);
		}
	}

	public void readFrom(JceInputStream _is) {
		isRegister = _is.read(isRegister, 0, false);
		openid = _is.readString(1, false);
		uid = _is.readString(3, false);
		refreshtoken = _is.readString(4, false);
		// Every read passes false, so any tag may be missing without a decode error.
		expire_time = _is.read(expire_time, 5, false);
		if (cache_secret_key == null) {
			cache_secret_key = new WnsCmdLoginRsp();
		}
		secret_key = (WnsCmdLoginRsp) _is.read(cache_secret_key, 6, false);
		if (cache_stUserInfo == null) {
			cache_stUserInfo = new UserInfo();
		}
		stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 7, false);
		if (cache_extra == null) {
			cache_extra = new byte[1];
			cache_extra[0] = 0;
		}
		extra = (byte[]) _is.read(cache_extra, 8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.display(isRegister, "isRegister");
		_jd.display(openid, "openid");
		_jd.display(uid, "uid");
		_jd.display(refreshtoken, "refreshtoken");
		_jd.display(expire_time, "expire_time");
		_jd.display(secret_key, "secret_key");
		_jd.display(stUserInfo, "stUserInfo");
		_jd.display(extra, "extra");
	}

	/**
	 * The true flag is passed for every field but the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.displaySimple(isRegister, true);
		_jd.displaySimple(openid, true);
		_jd.displaySimple(uid, true);
		_jd.displaySimple(refreshtoken, true);
		_jd.displaySimple(expire_time, true);
		_jd.displaySimple(secret_key, true);
		_jd.displaySimple(stUserInfo, true);
		_jd.displaySimple(extra, false);
	}

}
