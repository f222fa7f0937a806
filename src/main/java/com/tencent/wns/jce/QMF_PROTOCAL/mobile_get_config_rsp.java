/*
 * Carries a configuration response as a JCE struct: a map, a cookie string and an integer scene
 * flag, bound to tags 0, 1 and 2. writeTo encodes the fields under those tags and readFrom decodes
 * them under the same tags, so the two must stay in step. display and displaySimple render the
 * same fields in the same order.
 */
package com.tencent.wns.jce.QMF_PROTOCAL;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class mobile_get_config_rsp extends JceStruct implements Cloneable {

	/**
	 * Shared prototype map, built once on first decode and reused by every instance; the reader
	 * uses it only to learn the key and value types of tag 0.
	 */
	static Map cache_config;

	public Map getConfig() {
		return config;
	}

	public void setConfig(Map config) {
		this.config = config;
	}

	public String getCookies() {
		return cookies;
	}

	public void setCookies(String cookies) {
		this.cookies = cookies;
	}

	public int getScene_flag() {
		return scene_flag;
	}

	public void setScene_flag(int scene_flag) {
		this.scene_flag = scene_flag;
	}

	public String className() {
		return "QMF_PROTOCAL.mobile_get_config_rsp";
	}

	public String fullClassName() {
		return "QMF_PROTOCAL.mobile_get_config_rsp";
	}

	public Map config = null;

	public String cookies = "";

	public int scene_flag = 0;

	public mobile_get_config_rsp() {
	}

	public mobile_get_config_rsp(Map config, String cookies, int scene_flag) {
		this.config = config;
		this.cookies = cookies;
		this.scene_flag = scene_flag;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		mobile_get_config_rsp t = (mobile_get_config_rsp) o;
		return (JceUtil.equals(config, t.config)
				&& JceUtil.equals(cookies, t.cookies) && JceUtil.equals(
				scene_flag, t.scene_flag));
	}

	/**
	 * Always returns 0 after printing a stack trace, so every instance gets the same hash even
	 * though equals compares all three fields.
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
			// Object.clone copies fields shallowly, so a clone shares the same config map with the
			// original.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// A null map or string is left out of the stream entirely; scene_flag is a primitive and
		// is always written.
		if (null != config) {
			_os.write(config, 0);
		}
		if (null != cookies) {
			_os.write(cookies, 1);
		}
		_os.write(scene_flag, 2);
	}

	public void readFrom(JceInputStream _is) {
		// prototype map telling the reader the key and value types
		if (cache_config == null) {
			cache_config = new HashMap();
			byte[] value = new byte[1];
			value[0] = 0;
			cache_config.put("", value);
		}
		// All three reads pass false, so a tag missing from the stream is not an error.
		config = (java.util.Map) _is.read(cache_config, 0, false);
		cookies = _is.readString(1, false);
		scene_flag = _is.read(scene_flag, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.display(config, "config");
		_jd.display(cookies, "cookies");
		_jd.display(scene_flag, "scene_flag");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _jd = new JceDisplayer(_os, _level);
		_jd.displaySimple(config, true);
		_jd.displaySimple(cookies, true);
		_jd.displaySimple(scene_flag, false);
	}

}
