/*
 * Carries the reply to an event-list request: a common response header, a list of stEventRsp
 * entries, a byte flag named iFinish, an optional mapNextStart map and an optional list of
 * stEvent. Tags 0 to 2 are always written and read as required; tags 3 and 4 are written only when
 * non-null and read as optional. readFrom fills four static template caches on its first call, one
 * for each non-primitive field, and every instance shares them.
 */
package upp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class stEventListByNumRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stEventListByNumRsp() {
	}

	public stEventListByNumRsp(stRspComm rspComm, ArrayList eventListRsp, byte iFinish, Map mapNextStart, ArrayList vtEvent) {
		this.rspComm = rspComm;
		this.eventListRsp = eventListRsp;
		this.iFinish = iFinish;
		this.mapNextStart = mapNextStart;
		this.vtEvent = vtEvent;
	}

	public String className() {
		return "upp.stEventListByNumRsp";
	}

	public String fullClassName() {
		return "upp.stEventListByNumRsp";
	}

	public stRspComm getRspComm() {
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	public ArrayList getEventListRsp() {
		return eventListRsp;
	}

	public void setEventListRsp(ArrayList eventListRsp) {
		this.eventListRsp = eventListRsp;
	}

	public byte getIFinish() {
		return iFinish;
	}

	public void setIFinish(byte iFinish) {
		this.iFinish = iFinish;
	}

	public Map getMapNextStart() {
		return mapNextStart;
	}

	public void setMapNextStart(Map mapNextStart) {
		this.mapNextStart = mapNextStart;
	}

	public ArrayList getVtEvent() {
		return vtEvent;
	}

	public void setVtEvent(ArrayList vtEvent) {
		this.vtEvent = vtEvent;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		// Compares all five fields with JceUtil.equals; a non-null object of another class fails
		// this cast with ClassCastException.
		stEventListByNumRsp t = (stEventListByNumRsp) o;
		return (com.qq.taf.jce.JceUtil.equals(rspComm, t.rspComm)) && (com.qq.taf.jce.JceUtil.equals(eventListRsp, t.eventListRsp)) && (com.qq.taf.jce.JceUtil.equals(iFinish, t.iFinish)) && (com.qq.taf.jce.JceUtil.equals(mapNextStart, t.mapNextStart)) && (com.qq.taf.jce.JceUtil.equals(vtEvent, t.vtEvent));
	}

	/**
	 * Prints the stack trace of an exception it throws and catches, then returns 0, so all
	 * instances share one hash value.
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
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(rspComm, 0);
		_os.write(eventListRsp, 1);
		_os.write(iFinish, 2);
		// The null checks on tags 3 and 4 pair with their optional reads in readFrom; tags 0 to 2
		// have no such check and are read as required.
		if (null != mapNextStart) {
			_os.write(mapNextStart, 3);
		}
		if (null != vtEvent) {
			_os.write(vtEvent, 4);
		}
	}

	static stRspComm cache_rspComm;

	static ArrayList cache_eventListRsp;

	static Map cache_mapNextStart;

	static ArrayList cache_vtEvent;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_rspComm) {
			cache_rspComm = new stRspComm();
		}
		rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		// The element template for eventListRsp is stEventRsp, not stEvent, so the two lists
		// decode to different element types.
		if (null == cache_eventListRsp) {
			cache_eventListRsp = new ArrayList();
			cache_eventListRsp.add(new stEventRsp());
		}
		eventListRsp = (ArrayList) _is.read(cache_eventListRsp, 1, true);
		iFinish = _is.read(iFinish, 2, true);
		if (null == cache_mapNextStart) {
			cache_mapNextStart = new HashMap();
			cache_mapNextStart.put("", "");
		}
		mapNextStart = (Map) _is.read(cache_mapNextStart, 3, false);
		// Uses the same element template as stEventList: one blank stEvent in a static list.
		if (null == cache_vtEvent) {
			cache_vtEvent = new ArrayList();
			cache_vtEvent.add(new stEvent());
		}
		vtEvent = (ArrayList) _is.read(cache_vtEvent, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(eventListRsp, "eventListRsp");
		_ds.display(iFinish, "iFinish");
		_ds.display(mapNextStart, "mapNextStart");
		_ds.display(vtEvent, "vtEvent");
	}

	/**
	 * Every field except vtEvent passes true; keep false on the final call when a field is added.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(eventListRsp, true);
		_ds.displaySimple(iFinish, true);
		_ds.displaySimple(mapNextStart, true);
		_ds.displaySimple(vtEvent, false);
	}

	public stRspComm rspComm = null;

	public ArrayList eventListRsp = null;

	public byte iFinish = 0;

	public Map mapNextStart = null;

	public ArrayList vtEvent = null;

}
