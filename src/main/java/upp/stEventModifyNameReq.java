/*
 * Asks to set an event's name, carrying a common header, the new name and a long time value, all
 * as required JCE fields at tags 0, 1 and 2. Unlike stEvent, it has no sEventId field. readFrom
 * decodes reqComm through a static template that is created on first use.
 */
package upp;

/**
 * 修改event的名字
 */
public final class stEventModifyNameReq extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stEventModifyNameReq() {
	}

	public stEventModifyNameReq(stReqComm reqComm, String sEventName, long iEventTime) {
		this.reqComm = reqComm;
		this.sEventName = sEventName;
		this.iEventTime = iEventTime;
	}

	public String className() {
		return "upp.stEventModifyNameReq";
	}

	public String fullClassName() {
		return "upp.stEventModifyNameReq";
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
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

	public boolean equals(Object o) {
		if (o == null)
			return false;
		// Compares all three fields with JceUtil.equals; a non-null argument of another class
		// makes this cast throw ClassCastException.
		stEventModifyNameReq t = (stEventModifyNameReq) o;
		return (com.qq.taf.jce.JceUtil.equals(reqComm, t.reqComm)) && (com.qq.taf.jce.JceUtil.equals(sEventName, t.sEventName)) && (com.qq.taf.jce.JceUtil.equals(iEventTime, t.iEventTime));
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
		_os.write(reqComm, 0);
		_os.write(sEventName, 1);
		_os.write(iEventTime, 2);
	}

	/**
	 * Static template for reading reqComm; all instances share it, and it is created on the first
	 * readFrom call.
	 */
	static stReqComm cache_reqComm;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_reqComm) {
			cache_reqComm = new stReqComm();
		}
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		// The name is read with readString, which takes no template, so reqComm is the only field
		// with a cache.
		sEventName = _is.readString(1, true);
		iEventTime = _is.read(iEventTime, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sEventName, "sEventName");
		_ds.display(iEventTime, "iEventTime");
	}

	/**
	 * Only the last call passes false; keep false on the final field if one is appended.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sEventName, true);
		_ds.displaySimple(iEventTime, false);
	}

	public stReqComm reqComm = null;

	public String sEventName = "";

	public long iEventTime = 0;

}
