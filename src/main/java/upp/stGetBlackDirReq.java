/*
 * Request record whose only content is a common request header; writeTo encodes it as JCE tag 0,
 * and readFrom decodes it as a required tag 0.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetBlackDirReq extends JceStruct implements Cloneable {

	public String className() {
		return "upp.stGetBlackDirReq";
	}

	public String fullClassName() {
		return "upp.stGetBlackDirReq";
	}

	public stGetBlackDirReq() {

	}

	public stGetBlackDirReq(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stGetBlackDirReq t = (stGetBlackDirReq) o;
		return (JceUtil.equals(this.reqComm, t.reqComm));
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
		_os.write(reqComm, 0);
	}

	/**
	 * Lazily created on the first readFrom and shared by all instances; it only tells the stream
	 * to decode tag 0 as an stReqComm.
	 */
	static stReqComm cache_reqComm;

	public void readFrom(JceInputStream _is) {
		if (null == cache_reqComm) {
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
	}

	/**
	 * With a single field the separator flag is false, so nothing trails the header.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, false);
	}

	public stReqComm reqComm = null;

}
