/*
 * Holds a user modification request made of a common request block plus an extension map. It
 * converts the request to and from JCE tags 0 and 1, and readFrom treats both tags as required.
 * The static prototypes used during decoding are shared by all instances and are built the first
 * time readFrom runs.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stModifyUserReq extends JceStruct implements Cloneable {

	public stModifyUserReq() {
	}

	/**
	 * Keeps the passed references as they are; neither argument is copied or checked here.
	 */
	public stModifyUserReq(stReqComm reqComm, Map mapExt) {
		this.reqComm = reqComm;
		this.mapExt = mapExt;
	}

	public String className() {
		return "upp.stModifyUserReq";
	}

	public String fullClassName() {
		return "upp.stModifyUserReq";
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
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
		stModifyUserReq t = (stModifyUserReq) o;
		// Two requests are equal only when both reqComm and mapExt match through JceUtil.equals.
		return JceUtil.equals(reqComm, t.reqComm) && JceUtil.equals(mapExt, t.mapExt);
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
			// Delegates to the superclass clone; if it throws CloneNotSupportedException, null is
			// returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(reqComm, 0);
		// mapExt goes at tag 1, the same tag readFrom expects it under.
		_os.write(mapExt, 1);
	}

	public void readFrom(JceInputStream _is) {
		if (cache_reqComm == null) {
			cache_reqComm = new stReqComm();
		}
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		if (cache_mapExt == null) {
			// The sample String-to-String entry tells the map reader which key and value types to
			// decode.
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		mapExt = (Map) _is.read(cache_mapExt, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(mapExt, "mapExt");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		// Only the last field gets false; reqComm before it gets true.
		_ds.displaySimple(mapExt, false);
	}

	public stReqComm reqComm = null;

	public Map mapExt = null;

	static stReqComm cache_reqComm;

	static Map cache_mapExt;
}
