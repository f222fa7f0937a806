/*
 * Holds the list of IP entries for speed tests as a JCE struct with a single list under tag 0.
 * writeTo emits the list only when it is non-null, readFrom decodes it as WnsSpeedTestIpInfo
 * elements through a shared prototype list, and equals compares just that list.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 测速的ip地址列表
 */
public final class WnsCmdGetTestSpeedIpListRsp extends JceStruct implements Cloneable {

	/**
	 * Prototype list with one WnsSpeedTestIpInfo, created lazily on first decode and shared by all
	 * instances; it only tells the reader the element type.
	 */
	static ArrayList cache_test_ip_info;

	public ArrayList getTest_ip_info() {
		return test_ip_info;
	}

	public void setTest_ip_info(ArrayList test_ip_info) {
		this.test_ip_info = test_ip_info;
	}

	public String className() {
		return "QMF_SERVICE.WnsCmdGetTestSpeedIpListRsp";
	}

	public String fullClassName() {
		return "com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTestSpeedIpListRsp";
	}

	/**
	 * 测速的ip地址列表
	 */
	public ArrayList test_ip_info = null;

	public WnsCmdGetTestSpeedIpListRsp() {
	}

	public WnsCmdGetTestSpeedIpListRsp(ArrayList test_ip_info) {
		this.test_ip_info = test_ip_info;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WnsCmdGetTestSpeedIpListRsp t = (WnsCmdGetTestSpeedIpListRsp) o;
		return (JceUtil.equals(test_ip_info, t.test_ip_info));
	}

	/**
	 * Always returns 0 after printing a stack trace, whatever the list holds.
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
			// Shallow copy: the clone refers to the same ArrayList as the original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != test_ip_info) {
			_os.write(test_ip_info, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		// prototype list telling the reader the element type
		if (cache_test_ip_info == null) {
			cache_test_ip_info = new ArrayList();
			WnsSpeedTestIpInfo info = new WnsSpeedTestIpInfo();
			cache_test_ip_info.add(info);
		}
		// Optional read of tag 0; the false flag means a stream without that tag decodes without
		// error.
		test_ip_info = (java.util.ArrayList) _is.read(cache_test_ip_info, 0,
				false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.display(test_ip_info, "test_ip_info");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.displaySimple(test_ip_info, false);
	}

}
