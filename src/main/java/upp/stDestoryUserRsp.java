/*
 * Wraps a common response header (stRspComm) as a single JCE field under tag 0. readFrom uses a
 * static stRspComm, created on its first call, as the type template for the read.
 */
package upp;

public final class stDestoryUserRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stDestoryUserRsp() {
	}

	public stDestoryUserRsp(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	public String className() {
		return "upp.stDestoryUserRsp";
	}

	public String fullClassName() {
		return "upp.stDestoryUserRsp";
	}

	public stRspComm getRspComm() {
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		// A non-null argument of another class makes this cast throw ClassCastException.
		stDestoryUserRsp t = (stDestoryUserRsp) o;
		return (com.qq.taf.jce.JceUtil.equals(rspComm, t.rspComm));
	}

	/**
	 * Always returns 0 after printing the stack trace of an exception it throws itself.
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
	}

	static stRspComm cache_rspComm;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_rspComm) {
			cache_rspComm = new stRspComm();
		}
		// Tag 0 is read with the required flag set, matching the single write in writeTo.
		rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		new com.qq.taf.jce.JceDisplayer(_os, _level).display(rspComm, "rspComm");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		// Passes false because the only field is also the last one.
		new com.qq.taf.jce.JceDisplayer(_os, _level).displaySimple(rspComm, false);
	}

	public stRspComm rspComm = null;

}
