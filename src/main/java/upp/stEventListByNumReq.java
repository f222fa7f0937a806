/*
 * Requests an event list, carrying a common header and a raw Map named mapNextStart as required
 * JCE fields at tags 0 and 1. stEventListByNumRsp has a field with the same name and raw Map type
 * at its tag 3, where it is optional.
 */
package upp;

import java.util.HashMap;
import java.util.Map;

public final class stEventListByNumReq extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stEventListByNumReq() {
	}

	public stEventListByNumReq(stReqComm reqComm, Map mapNextStart) {
		this.reqComm = reqComm;
		this.mapNextStart = mapNextStart;
	}

	public String className() {
		return "upp.stEventListByNumReq";
	}

	public String fullClassName() {
		return "upp.stEventListByNumReq";
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public Map getMapNextStart() {
		return mapNextStart;
	}

	public void setMapNextStart(Map mapNextStart) {
		this.mapNextStart = mapNextStart;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		// A non-null argument of another class makes this cast throw ClassCastException.
		stEventListByNumReq t = (stEventListByNumReq) o;
		return (com.qq.taf.jce.JceUtil.equals(reqComm, t.reqComm)) && (com.qq.taf.jce.JceUtil.equals(mapNextStart, t.mapNextStart));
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
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(reqComm, 0);
		// Tag 1 is written on every call, and readFrom reads it as required, so both sides treat
		// the map as mandatory.
		_os.write(mapNextStart, 1);
	}

	static stReqComm cache_reqComm;

	static Map cache_mapNextStart;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_reqComm) {
			cache_reqComm = new stReqComm();
		}
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		// Lazily builds a shared template map whose lone entry has a String key and a String
		// value, which fixes the types used for decoding tag 1.
		if (null == cache_mapNextStart) {
			cache_mapNextStart = new HashMap();
			cache_mapNextStart.put("", "");
		}
		mapNextStart = (Map) _is.read(cache_mapNextStart, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(mapNextStart, "mapNextStart");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(mapNextStart, false);
	}

	public stReqComm reqComm = null;

	public Map mapNextStart = null;

}
