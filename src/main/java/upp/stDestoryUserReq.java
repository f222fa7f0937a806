/*
 * Carries a request made of a common request header (stReqComm) and a long time value, encoded to
 * and decoded from a tagged JCE stream. writeTo and readFrom use the same tag numbers, 0 for
 * reqComm and 1 for destoryTime, so a change to one must be made in the other.
 */
package upp;

/**
 * 用户注销请求
 */
public final class stDestoryUserReq extends com.qq.taf.jce.JceStruct implements Cloneable {

	public stDestoryUserReq() {
	}

	public stDestoryUserReq(stReqComm reqComm, long destoryTime) {
		this.reqComm = reqComm;
		this.destoryTime = destoryTime;
	}

	public String className() {
		return "upp.stDestoryUserReq";
	}

	public String fullClassName() {
		return "upp.stDestoryUserReq";
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public long getDestoryTime() {
		return destoryTime;
	}

	public void setDestoryTime(long destoryTime) {
		this.destoryTime = destoryTime;
	}

	/**
	 * Fields are compared through JceUtil.equals; a non-null argument of another class makes the
	 * cast throw ClassCastException.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		stDestoryUserReq t = (stDestoryUserReq) o;
		return (com.qq.taf.jce.JceUtil.equals(reqComm, t.reqComm)) && (com.qq.taf.jce.JceUtil.equals(destoryTime, t.destoryTime));
	}

	/**
	 * Throws and catches its own exception, printing a stack trace, then returns 0, so every
	 * instance hashes alike.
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
		_os.write(destoryTime, 1);
	}

	/**
	 * Static and shared by all instances; it is created on the first readFrom call and passed to
	 * the reader as the type template for tag 0.
	 */
	static stReqComm cache_reqComm;

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_reqComm) {
			cache_reqComm = new stReqComm();
		}
		// Tag 0 is read with the required flag set and tag 1 without it, so both sides of the
		// stream must agree on which fields may be absent.
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		destoryTime = _is.read(destoryTime, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(destoryTime, "destoryTime");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(destoryTime, false);
	}

	public stReqComm reqComm = null;

	public long destoryTime = 0;

}
