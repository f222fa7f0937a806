/*
 * Request record holding a common request header, four strings and an optional untyped map,
 * encoded in JCE tagged form. writeTo always writes tags 0 to 4 and writes tag 5 only when the map
 * is non-null. readFrom mirrors this by reading tags 0 to 4 as required and tag 5 as optional.
 * Lazily built static templates tell the stream what types the header and the map decode to.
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
public final class stGetApkLastVersionReq extends JceStruct implements Cloneable {

	public String className() {
		return "upp.stGetApkLastVersionReq";
	}

	public String fullClassName() {
		return "upp.stGetApkLastVersionReq";
	}

	public stGetApkLastVersionReq() {

	}

	/**
	 * The map is stored by reference, so later changes the caller makes to it show up in writeTo.
	 */
	public stGetApkLastVersionReq(stReqComm reqComm, String sMac, String sQua,
			String sVer, String sbuildTaskName, Map mapExt) {
		this.reqComm = reqComm;
		this.sMac = sMac;
		this.sQua = sQua;
		this.sVer = sVer;
		this.sbuildTaskName = sbuildTaskName;
		this.mapExt = mapExt;
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public String getSMac() {
		return sMac;
	}

	public void setSMac(String sMac) {
		this.sMac = sMac;
	}

	public String getSQua() {
		return sQua;
	}

	public void setSQua(String sQua) {
		this.sQua = sQua;
	}

	public String getSVer() {
		return sVer;
	}

	public void setSVer(String sVer) {
		this.sVer = sVer;
	}

	public String getSbuildTaskName() {
		return sbuildTaskName;
	}

	public void setSbuildTaskName(String sbuildTaskName) {
		this.sbuildTaskName = sbuildTaskName;
	}

	public Map getMapExt() {
		return mapExt;
	}

	public void setMapExt(Map mapExt) {
		this.mapExt = mapExt;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stGetApkLastVersionReq t = (stGetApkLastVersionReq) o;
		return (JceUtil.equals(this.reqComm, t.reqComm))
				&& (JceUtil.equals(this.sMac, t.sMac))
				&& (JceUtil.equals(this.sQua, t.sQua))
				&& (JceUtil.equals(this.sVer, t.sVer))
				&& (JceUtil.equals(this.sbuildTaskName, t.sbuildTaskName))
				&& (JceUtil.equals(this.mapExt, t.mapExt));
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

	/**
	 * Leaving out tag 5 for a null map keeps the map optional on the wire, and readFrom, which
	 * reads tag 5 as optional, still succeeds without it.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(reqComm, 0);
		_os.write(sMac, 1);
		_os.write(sQua, 2);
		_os.write(sVer, 3);
		_os.write(sbuildTaskName, 4);
		if (null != mapExt) {
			_os.write(mapExt, 5);
		}
	}

	static stReqComm cache_reqComm;

	static Map cache_mapExt;

	public void readFrom(JceInputStream _is) {
		if (null == cache_reqComm) {
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.sMac = _is.readString(1, true);
		this.sQua = _is.readString(2, true);
		this.sVer = _is.readString(3, true);
		this.sbuildTaskName = _is.readString(4, true);
		// The template map holds one String key and one String value so the stream knows both
		// element types; it is built once and shared by all instances.
		if (null == cache_mapExt) {
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		this.mapExt = (Map) _is.read(cache_mapExt, 5, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sMac, "sMac");
		_ds.display(sQua, "sQua");
		_ds.display(sVer, "sVer");
		_ds.display(sbuildTaskName, "sbuildTaskName");
		_ds.display(mapExt, "mapExt");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sMac, true);
		_ds.displaySimple(sQua, true);
		_ds.displaySimple(sVer, true);
		_ds.displaySimple(sbuildTaskName, true);
		_ds.displaySimple(mapExt, false);
	}

	public stReqComm reqComm = null;
	/**
	 * String fields start empty rather than null, so a default-constructed request already has
	 * values to write for tags 1 to 4.
	 */
	public String sMac = "";
	public String sQua = "";
	public String sVer = "";
	public String sbuildTaskName = "";
	public Map mapExt = null;

}
