/*
 * Holds a five-field request serialized in the Jce tagged format under tags 0 to 4: a common
 * header, an album id string and three longs. Unlike stListPhotoByOneReq, every tag is required on
 * read, so readFrom fails on a stream missing any of them. writeTo writes all five tags
 * unconditionally and in order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stListPhotoTopNReq extends JceStruct implements Cloneable {
	public stReqComm reqComm = null;
	/**
	 * Starts as an empty string. writeTo writes it with no null check.
	 */
	public String sAlbumId = "";
	public long iStart = 0;
	public long iNum = 0;
	public long iSortType = 0;
	
	public String className() {
		return "upp.stListPhotoTopNReq";
	}
	public String fullClassName() {
		return "upp.stListPhotoTopNReq";
	}
	
	public stListPhotoTopNReq() {
	}
	
	/**
	 * Assigns all five fields in tag order with no checks, storing the header and the string as
	 * passed.
	 */
	public stListPhotoTopNReq(stReqComm reqComm, String sAlbumId, long iStart, long iNum, long iSortType) {
		this.reqComm = reqComm;
		this.sAlbumId = sAlbumId;
		this.iStart = iStart;
		this.iNum = iNum;
		this.iSortType = iSortType;
	}

	public stReqComm getReqComm() {
		return reqComm;
	}
	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}
	public String getSAlbumId() {
		return sAlbumId;
	}
	public void setSAlbumId(String sAlbumId) {
		this.sAlbumId = sAlbumId;
	}
	public long getIStart() {
		return iStart;
	}
	public void setIStart(long iStart) {
		this.iStart = iStart;
	}
	public long getINum() {
		return iNum;
	}
	public void setINum(long iNum) {
		this.iNum = iNum;
	}
	public long getISortType() {
		return iSortType;
	}
	public void setISortType(long iSortType) {
		this.iSortType = iSortType;
	}

	/**
	 * A null argument gives false. Otherwise the five fields are compared in tag order through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		stListPhotoTopNReq t = (stListPhotoTopNReq) o;
		return (
				JceUtil.equals(this.reqComm, t.reqComm) &&
				JceUtil.equals(this.sAlbumId, t.sAlbumId) &&
				JceUtil.equals(this.iStart, t.iStart) &&
				JceUtil.equals(this.iNum, t.iNum) &&
				JceUtil.equals(this.iSortType, t.iSortType) 
		);
	}
	
	/**
	 * Prints a stack trace from a caught exception and returns 0 for every instance.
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
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}


	
	/**
	 * Writes tags 0 to 4 in the same order that readFrom reads them.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(reqComm, 0);
		_os.write(sAlbumId, 1);
		_os.write(iStart, 2);
		_os.write(iNum, 3);
		_os.write(iSortType, 4);
	}
	
	/**
	 * Static prototype giving the stream the struct type for tag 0. It is created on the first
	 * readFrom and shared by all instances.
	 */
	static stReqComm cache_reqComm;
	
	public void readFrom(JceInputStream _is) {
		if (null == cache_reqComm) {	
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		// Tags 1 to 4 are all required. Passing the current values to the numeric reads only
		// selects the long type, since no fallback applies to required tags.
		this.sAlbumId = _is.readString(1, true);
		this.iStart = _is.read(iStart, 2, true);
		this.iNum = _is.read(iNum, 3, true);
		this.iSortType = _is.read(iSortType, 4, true);
	}
	
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(iStart, "iStart");
		_ds.display(iNum, "iNum");
		_ds.display(iSortType, "iSortType");
	}
	
	
	/**
	 * Appends the values without labels. Only iSortType, the last value, passes false, so no
	 * separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(iStart, true);
		_ds.displaySimple(iNum, true);
		_ds.displaySimple(iSortType, false);
	}

}
