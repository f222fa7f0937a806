/*
 * Holds a list of stEvent objects as a single required JCE field at tag 0.
 */
package upp;

import java.util.ArrayList;

/**
 * 事件列表
 */
public final class stEventList extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stEventList() {
	}

	public stEventList(ArrayList vtEvent) {
		this.vtEvent = vtEvent;
	}

	public String className() {
		return "upp.stEventList";
	}

	public String fullClassName() {
		return "upp.stEventList";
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
		// A non-null argument of another class makes this cast throw ClassCastException.
		stEventList t = (stEventList) o;
		return (com.qq.taf.jce.JceUtil.equals(vtEvent, t.vtEvent));
	}

	/**
	 * Always returns 0, after printing the stack trace of an exception it throws itself.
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
		// This tag must stay equal to the tag passed to the read in readFrom.
		_os.write(vtEvent, 0);
	}

	static ArrayList cache_vtEvent;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// The one blank stEvent in this static list is the element-type template for decoding tag
		// 0; it is built once and shared by all instances.
		if (null == cache_vtEvent) {
			cache_vtEvent = new ArrayList();
			cache_vtEvent.add(new stEvent());
		}
		vtEvent = (ArrayList) _is.read(cache_vtEvent, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		new com.qq.taf.jce.JceDisplayer(_os, _level).display(vtEvent, "vtEvent");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		new com.qq.taf.jce.JceDisplayer(_os, _level).displaySimple(vtEvent, false);
	}

	public ArrayList vtEvent = null;

}
