/*
 * Describes one event with an id, a name, a time, a photo count and an optional extension map, and
 * converts it to and from a tagged JCE stream. Tags 0 to 3 are always written and are read as
 * required; tag 4, mapExt, is written only when non-null and is read as optional. The static
 * cache_mapExt is a template map built on the first readFrom and shared by every instance.
 */
package upp;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件
 */
public final class stEvent extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stEvent() {
	}

	public stEvent(String sEventId, String sEventName, long iEventTime, long iPhotoNum, Map mapExt) {
		this.sEventId = sEventId;
		this.sEventName = sEventName;
		this.iEventTime = iEventTime;
		this.iPhotoNum = iPhotoNum;
		this.mapExt = mapExt;
	}

	public String className() {
		return "upp.stEvent";
	}

	public String fullClassName() {
		return "upp.stEvent";
	}

	public String getSEventId() {
		return sEventId;
	}

	public void setSEventId(String sEventId) {
		this.sEventId = sEventId;
	}

	public String getSEventName() {
		return sEventName;
	}

	public void setSEventName(String sEventName) {
		this.sEventName = sEventName;
	}

	public long getIEventTime() {
		return iEventTime;
	}

	public void setIEventTime(long iEventTime) {
		this.iEventTime = iEventTime;
	}

	public long getIPhotoNum() {
		return iPhotoNum;
	}

	public void setIPhotoNum(long iPhotoNum) {
		this.iPhotoNum = iPhotoNum;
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
		// All five fields are compared with JceUtil.equals; a non-null argument of another class
		// makes this cast throw ClassCastException.
		stEvent t = (stEvent) o;
		return (com.qq.taf.jce.JceUtil.equals(sEventId, t.sEventId)) && (com.qq.taf.jce.JceUtil.equals(sEventName, t.sEventName)) && (com.qq.taf.jce.JceUtil.equals(iEventTime, t.iEventTime)) && (com.qq.taf.jce.JceUtil.equals(iPhotoNum, t.iPhotoNum)) && (com.qq.taf.jce.JceUtil.equals(mapExt, t.mapExt));
	}

	/**
	 * Prints the stack trace of an exception it throws and catches, then returns 0 for every
	 * instance.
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
		_os.write(sEventId, 0);
		_os.write(sEventName, 1);
		_os.write(iEventTime, 2);
		_os.write(iPhotoNum, 3);
		// Skipping a null map matches readFrom, which reads tag 4 without the required flag.
		if (null != mapExt) {
			_os.write(mapExt, 4);
		}
	}

	static Map cache_mapExt;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		sEventId = _is.readString(0, true);
		sEventName = _is.readString(1, true);
		iEventTime = _is.read(iEventTime, 2, true);
		iPhotoNum = _is.read(iPhotoNum, 3, true);
		// The single entry's key and value are both String objects, which tells the reader what
		// key and value types to build; the map is static and created once.
		if (null == cache_mapExt) {
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		mapExt = (Map) _is.read(cache_mapExt, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(sEventId, "sEventId");
		_ds.display(sEventName, "sEventName");
		_ds.display(iEventTime, "iEventTime");
		_ds.display(iPhotoNum, "iPhotoNum");
		_ds.display(mapExt, "mapExt");
	}

	/**
	 * Only the last call passes false; move that false to the new final call when appending a
	 * field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(sEventId, true);
		_ds.displaySimple(sEventName, true);
		_ds.displaySimple(iEventTime, true);
		_ds.displaySimple(iPhotoNum, true);
		_ds.displaySimple(mapExt, false);
	}

	public String sEventId = "";

	public String sEventName = "";

	public long iEventTime = 0;

	public long iPhotoNum = 0;

	public Map mapExt = null;

}
