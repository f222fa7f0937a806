/*
 * Holds a reply made of a common result block at tag 0 and a numeric upload-permission value at
 * tag 1. writeTo and readFrom must use the same tag numbers, or data written by one side cannot be
 * decoded by the other. className and fullClassName both return the same qualified name.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 群相册上传图片权限
 */
public final class stQunUploadAuthRsp extends JceStruct
		implements
			Cloneable {

	/**
	 * 结果返回
	 */
	public stRspComm rspComm = null;

	public long uQunUploadAuth = 0;

	public stQunUploadAuthRsp() {
	}

	public java.lang.String className() {
		return "upp.stQunUploadAuthRsp";
	}

	public java.lang.String fullClassName() {
		return "upp.stQunUploadAuthRsp";
	}

	public stQunUploadAuthRsp(stRspComm rspComm, long uQunUploadAuth) {
		this.rspComm = rspComm;
		this.uQunUploadAuth = uQunUploadAuth;
	}

	/**
	 * 结果返回
	 */
	public stRspComm getRspComm() {
		return rspComm;
	}

	/**
	 * 结果返回
	 */
	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	public long getUQunUploadAuth() {
		return uQunUploadAuth;
	}

	public void setUQunUploadAuth(long uQunUploadAuth) {
		this.uQunUploadAuth = uQunUploadAuth;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		stQunUploadAuthRsp t = (stQunUploadAuthRsp) o;
		return (JceUtil.equals(this.rspComm, t.rspComm)
				&& JceUtil.equals(this.uQunUploadAuth, t.uQunUploadAuth));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * super.clone makes a shallow copy, so the clone and the original share the same rspComm
	 * object.
	 */
	public java.lang.Object clone() {
		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Both fields are written without a null check, and rspComm is written first under tag 0 to
	 * match the order in which readFrom reads it.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(rspComm, 0);
		_os.write(uQunUploadAuth, 1);
	}

	/**
	 * Static template shared by all instances and created lazily on the first read. The stream
	 * uses it to know which struct type to build for tag 0.
	 */
	static stRspComm cache_rspComm;

	public void readFrom(JceInputStream _is) {
		if (null == cache_rspComm) {
			cache_rspComm = new stRspComm();
		}
		// Tag 0 is required, so a stream without it fails here. uQunUploadAuth is optional, and
		// its current value is passed in as the fallback when tag 1 is absent.
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		this.uQunUploadAuth = _is.read(uQunUploadAuth, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(uQunUploadAuth, "uQunUploadAuth");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(uQunUploadAuth, false);
	}

}
