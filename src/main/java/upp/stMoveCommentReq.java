/*
 * Holds the fields of a comment-move request (a key, a comment id and type, a source and a
 * destination album id, group, batch and feed strings, and an owner number) and serializes them
 * under JCE tags 0 to 9. readFrom requires tags 0, 1, 2, 4 and 5 and treats tags 3 and 6 to 9 as
 * optional. writeTo leaves out tags 6, 7 and 8 when their strings are null, which readFrom
 * tolerates because those tags are optional. A static reqComm prototype, shared by all instances,
 * is created on the first decode.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stMoveCommentReq extends JceStruct implements Cloneable {

	public stMoveCommentReq() {
	}

	/**
	 * Stores all ten arguments as given; passing null for sGrpSign, sBatchId or sFeedId means
	 * writeTo will omit that tag.
	 */
	public stMoveCommentReq(stReqComm reqComm, String sKey, String sCommentId, int iCommentType, String sAlbumId, String sDesAlbumId, String sGrpSign, String sBatchId, String sFeedId, long iOwnerUin) {
		this.reqComm = reqComm;
		this.sKey = sKey;
		this.sCommentId = sCommentId;
		this.iCommentType = iCommentType;
		this.sAlbumId = sAlbumId;
		this.sDesAlbumId = sDesAlbumId;
		this.sGrpSign = sGrpSign;
		this.sBatchId = sBatchId;
		this.sFeedId = sFeedId;
		this.iOwnerUin = iOwnerUin;
	}

	public String className() {
		return "upp.stMoveCommentReq";
	}

	public String fullClassName() {
		return "upp.stMoveCommentReq";
	}

	public stReqComm getReqComm() {
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public String getSKey() {
		return sKey;
	}

	public void setSKey(String sKey) {
		this.sKey = sKey;
	}

	public String getSCommentId() {
		return sCommentId;
	}

	public void setSCommentId(String sCommentId) {
		this.sCommentId = sCommentId;
	}

	public int getICommentType() {
		return iCommentType;
	}

	public void setICommentType(int iCommentType) {
		this.iCommentType = iCommentType;
	}

	public String getSAlbumId() {
		return sAlbumId;
	}

	public void setSAlbumId(String sAlbumId) {
		this.sAlbumId = sAlbumId;
	}

	public String getSDesAlbumId() {
		return sDesAlbumId;
	}

	public void setSDesAlbumId(String sDesAlbumId) {
		this.sDesAlbumId = sDesAlbumId;
	}

	public String getSGrpSign() {
		return sGrpSign;
	}

	public void setSGrpSign(String sGrpSign) {
		this.sGrpSign = sGrpSign;
	}

	public String getSBatchId() {
		return sBatchId;
	}

	public void setSBatchId(String sBatchId) {
		this.sBatchId = sBatchId;
	}

	public String getSFeedId() {
		return sFeedId;
	}

	public void setSFeedId(String sFeedId) {
		this.sFeedId = sFeedId;
	}

	public long getIOwnerUin() {
		return iOwnerUin;
	}

	public void setIOwnerUin(long iOwnerUin) {
		this.iOwnerUin = iOwnerUin;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stMoveCommentReq t = (stMoveCommentReq) o;
		// Two requests are equal only when all ten fields match through JceUtil.equals, compared
		// in tag order.
		return JceUtil.equals(reqComm, t.reqComm) && JceUtil.equals(sKey, t.sKey) && JceUtil.equals(sCommentId, t.sCommentId) && JceUtil.equals(iCommentType, t.iCommentType) && JceUtil.equals(sAlbumId, t.sAlbumId) && JceUtil.equals(sDesAlbumId, t.sDesAlbumId) && JceUtil.equals(sGrpSign, t.sGrpSign) && JceUtil.equals(sBatchId, t.sBatchId) && JceUtil.equals(sFeedId, t.sFeedId) && JceUtil.equals(iOwnerUin, t.iOwnerUin);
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
		// Tags 0 to 5 and 9 are always written, whatever their values; only the three strings
		// below are conditional.
		_os.write(reqComm, 0);
		_os.write(sKey, 1);
		_os.write(sCommentId, 2);
		_os.write(iCommentType, 3);
		_os.write(sAlbumId, 4);
		_os.write(sDesAlbumId, 5);
		// A null sGrpSign produces no tag 6 at all, which readFrom accepts because it reads tag 6
		// as optional.
		if (sGrpSign != null) {
			_os.write(sGrpSign, 6);
		}
		if (sBatchId != null) {
			_os.write(sBatchId, 7);
		}
		if (sFeedId != null) {
			_os.write(sFeedId, 8);
		}
		// iOwnerUin is a primitive long, so it is written unconditionally even though readFrom
		// treats tag 9 as optional.
		_os.write(iOwnerUin, 9);
	}

	public void readFrom(JceInputStream _is) {
		// The prototype only names the struct type to decode at tag 0 and is shared by all
		// instances.
		if (cache_reqComm == null) {
			cache_reqComm = new stReqComm();
		}
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		sKey = _is.readString(1, true);
		sCommentId = _is.readString(2, true);
		// Optional tag: the current iCommentType is passed as the default, so if tag 3 is missing
		// a fresh object keeps 1.
		iCommentType = _is.read(iCommentType, 3, false);
		sAlbumId = _is.readString(4, true);
		sDesAlbumId = _is.readString(5, true);
		// Tags 6 to 8 are read as optional, mirroring writeTo, which skips them for null strings.
		sGrpSign = _is.readString(6, false);
		sBatchId = _is.readString(7, false);
		sFeedId = _is.readString(8, false);
		// Optional tag: if tag 9 is absent, the current iOwnerUin, 0 on a fresh object, is kept.
		iOwnerUin = _is.read(iOwnerUin, 9, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sKey, "sKey");
		_ds.display(sCommentId, "sCommentId");
		_ds.display(iCommentType, "iCommentType");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(sDesAlbumId, "sDesAlbumId");
		_ds.display(sGrpSign, "sGrpSign");
		_ds.display(sBatchId, "sBatchId");
		_ds.display(sFeedId, "sFeedId");
		_ds.display(iOwnerUin, "iOwnerUin");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sKey, true);
		_ds.displaySimple(sCommentId, true);
		// displaySimple passes true for every field except the final iOwnerUin.
		_ds.displaySimple(iCommentType, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(sDesAlbumId, true);
		_ds.displaySimple(sGrpSign, true);
		_ds.displaySimple(sBatchId, true);
		_ds.displaySimple(sFeedId, true);
		_ds.displaySimple(iOwnerUin, false);
	}

	public stReqComm reqComm = null;

	public String sKey = "";

	public String sCommentId = "";

	/**
	 * Defaults to 1 rather than 0; a decoded request keeps this value whenever the sender omits
	 * tag 3.
	 */
	public int iCommentType = 1;

	public String sAlbumId = "";

	public String sDesAlbumId = "";

	public String sGrpSign = "";

	public String sBatchId = "";

	public String sFeedId = "";

	public long iOwnerUin = 0;

	static stReqComm cache_reqComm;
}
