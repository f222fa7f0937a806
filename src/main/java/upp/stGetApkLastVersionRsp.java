/*
 * Reply record for the APK version query: a common reply header, an update flag byte, two strings
 * and an optional untyped map, converted to and from JCE tagged form. Tags 0 to 3 are always
 * written and are read as required. Tag 4 is written only for a non-null map and is read as
 * optional, so both directions agree when the map is absent. Static templates, created on the
 * first readFrom, give the stream the types for the header and the map.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取分发最新的配置的APK版本
 */
public final class stGetApkLastVersionRsp extends JceStruct implements Cloneable {

	public String className() {
		return "upp.stGetApkLastVersionRsp";
	}

	public String fullClassName() {
		return "upp.stGetApkLastVersionRsp";
	}

	public stGetApkLastVersionRsp() {

	}

	public stGetApkLastVersionRsp(stRspComm rspComm, byte iUpdate,
			String sLastVer, String sUrl, Map mapRsp) {
		this.rspComm = rspComm;
		this.iUpdate = iUpdate;
		this.sLastVer = sLastVer;
		this.sUrl = sUrl;
		this.mapRsp = mapRsp;
	}

	/**
	 * 应答公共部分
	 */
	public stRspComm getRspComm() {
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	/**
	 * 是否更新
	 */
	public byte getIUpdate() {
		return iUpdate;
	}

	public void setIUpdate(byte iUpdate) {
		this.iUpdate = iUpdate;
	}

	/**
	 * 最新版本号
	 */
	public String getSLastVer() {
		return sLastVer;
	}

	public void setSLastVer(String sLastVer) {
		this.sLastVer = sLastVer;
	}

	/**
	 * 更新的地址
	 */
	public String getSUrl() {
		return sUrl;
	}

	public void setSUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	public Map getMapRsp() {
		return mapRsp;
	}

	public void setMapRsp(Map mapRsp) {
		this.mapRsp = mapRsp;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stGetApkLastVersionRsp t = (stGetApkLastVersionRsp) o;
		return (JceUtil.equals(this.rspComm, t.rspComm))
				&& (JceUtil.equals(this.iUpdate, t.iUpdate))
				&& (JceUtil.equals(this.sLastVer, t.sLastVer))
				&& (JceUtil.equals(this.sUrl, t.sUrl))
				&& (JceUtil.equals(this.mapRsp, t.mapRsp));
	}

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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(rspComm, 0);
		_os.write(iUpdate, 1);
		_os.write(sLastVer, 2);
		_os.write(sUrl, 3);
		if (null != mapRsp) {
			_os.write(mapRsp, 4);
		}
	}

	static stRspComm cache_rspComm;

	static Map cache_mapRsp;

	public void readFrom(JceInputStream _is) {
		if (null == cache_rspComm) {
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		// Passing the current iUpdate only selects the byte overload of read; the returned value
		// replaces the field.
		this.iUpdate = _is.read(iUpdate, 1, true);
		this.sLastVer = _is.readString(2, true);
		this.sUrl = _is.readString(3, true);
		// As in the request type, a one-entry String-to-String template fixes the element types
		// for tag 4 and is shared by all instances.
		if (null == cache_mapRsp) {
			cache_mapRsp = new HashMap();
			cache_mapRsp.put("", "");
		}
		this.mapRsp = (Map) _is.read(cache_mapRsp, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(iUpdate, "iUpdate");
		_ds.display(sLastVer, "sLastVer");
		_ds.display(sUrl, "sUrl");
		_ds.display(mapRsp, "mapRsp");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(iUpdate, true);
		_ds.displaySimple(sLastVer, true);
		_ds.displaySimple(sUrl, true);
		_ds.displaySimple(mapRsp, false);
	}

	public stRspComm rspComm = null;
	/**
	 * Defaults hold until readFrom or a setter replaces them: zero for the flag, empty strings,
	 * and null references for the header and the map.
	 */
	public byte iUpdate = 0;
	public String sLastVer = "";
	public String sUrl = "";
	public Map mapRsp = null;

}
