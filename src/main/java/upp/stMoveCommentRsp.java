/*
 * Holds the reply to a comment move, consisting only of a common response block. It encodes and
 * decodes that block as required JCE tag 0. readFrom decodes into a static stRspComm prototype
 * that all instances share and that is created on first use.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stMoveCommentRsp extends JceStruct implements Cloneable {

	public stMoveCommentRsp() {
	}

	public stMoveCommentRsp(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	public String className() {
		return "upp.stMoveCommentRsp";
	}

	public String fullClassName() {
		return "upp.stMoveCommentRsp";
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
		stMoveCommentRsp t = (stMoveCommentRsp) o;
		// Equality depends on rspComm alone, compared through JceUtil.equals.
		return JceUtil.equals(rspComm, t.rspComm);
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
		_os.write(rspComm, 0);
	}

	public void readFrom(JceInputStream _is) {
		if (cache_rspComm == null) {
			cache_rspComm = new stRspComm();
		}
		// Tag 0 is required, matching writeTo, which always writes rspComm at tag 0.
		rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is false because rspComm is the only field, and so also the last one.
		_ds.displaySimple(rspComm, false);
	}

	public stRspComm rspComm = null;

	static stRspComm cache_rspComm;
}
