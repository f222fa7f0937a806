/*
 * Holds a five-field response and serializes it in the Jce tagged format under tags 0 to 4.
 * writeTo writes the tags in order, and readFrom reads them back by the same tags. rspComm, iTotal
 * and the vecUppPhoto list at tags 0 to 2 are required, while iNextStart and bFinish at tags 3 and
 * 4 are optional. Static prototypes built on the first read tell the decoder the nested header
 * type and the list's element type.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stListPhotoRsp extends JceStruct implements Cloneable {
	public stRspComm rspComm = null;
	/**
	 * A long here, whereas the iTotal in stListPhotoByOneRsp is an int.
	 */
	public long iTotal = 0;
	/**
	 * Raw ArrayList. readFrom fills it with stUppPhoto elements from tag 2.
	 */
	public java.util.ArrayList vecUppPhoto = null;
	public long iNextStart = 0;
	/**
	 * Starts as true. Because readFrom passes the current value as the fallback, a fresh instance
	 * read from a stream without tag 4 keeps true.
	 */
	public boolean bFinish = true;
	
	public String className() {
		return "upp.stListPhotoRsp";
	}
	public String fullClassName() {
		return "upp.stListPhotoRsp";
	}
	
	public stListPhotoRsp() {
	}
	
	public stListPhotoRsp(stRspComm rspComm, long iTotal, java.util.ArrayList vecUppPhoto, long iNextStart, boolean bFinish) {
		this.rspComm = rspComm;
		this.iTotal = iTotal;
		this.vecUppPhoto = vecUppPhoto;
		this.iNextStart = iNextStart;
		this.bFinish = bFinish;
	}

	public stRspComm getRspComm() {
		return rspComm;
	}
	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}
	public long getITotal() {
		return iTotal;
	}
	public void setITotal(long iTotal) {
		this.iTotal = iTotal;
	}
	public java.util.ArrayList getVecUppPhoto() {
		return vecUppPhoto;
	}
	public void setVecUppPhoto(java.util.ArrayList vecUppPhoto) {
		this.vecUppPhoto = vecUppPhoto;
	}
	public long getINextStart() {
		return iNextStart;
	}
	public void setINextStart(long iNextStart) {
		this.iNextStart = iNextStart;
	}
	public boolean getBFinish() {
		return bFinish;
	}
	public void setBFinish(boolean bFinish) {
		this.bFinish = bFinish;
	}

	/**
	 * A null argument gives false. Otherwise the five fields are compared in tag order through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		stListPhotoRsp t = (stListPhotoRsp) o;
		return (
				JceUtil.equals(this.rspComm, t.rspComm) &&
				JceUtil.equals(this.iTotal, t.iTotal) &&
				JceUtil.equals(this.vecUppPhoto, t.vecUppPhoto) &&
				JceUtil.equals(this.iNextStart, t.iNextStart) &&
				JceUtil.equals(this.bFinish, t.bFinish) 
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
	 * Writes all five tags in order, including the list, with no null checks.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(rspComm, 0);
		_os.write(iTotal, 1);
		_os.write(vecUppPhoto, 2);
		_os.write(iNextStart, 3);
		_os.write(bFinish, 4);
	}
	
	static stRspComm cache_rspComm;
	/**
	 * Static one-element prototype list. Its stUppPhoto entry supplies the element type used to
	 * decode tag 2.
	 */
	static java.util.ArrayList cache_vecUppPhoto;
	
	public void readFrom(JceInputStream _is) {
		if (null == cache_rspComm) {	
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		this.iTotal = _is.read(iTotal, 1, true);
		if (null == cache_vecUppPhoto) {	
			cache_vecUppPhoto = new ArrayList<stUppPhoto>();
			stUppPhoto stUppPhoto = new stUppPhoto();
			cache_vecUppPhoto.add(stUppPhoto);
		}
		this.vecUppPhoto = (java.util.ArrayList) _is.read(cache_vecUppPhoto, 2, true);
		// iNextStart and bFinish are optional. Each read passes the field's current value, which
		// becomes the result when the tag is missing.
		this.iNextStart = _is.read(iNextStart, 3, false);
		this.bFinish = _is.read(bFinish, 4, false);
	}
	
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(iTotal, "iTotal");
		_ds.display(vecUppPhoto, "vecUppPhoto");
		_ds.display(iNextStart, "iNextStart");
		_ds.display(bFinish, "bFinish");
	}
	
	
	/**
	 * Appends the values without labels. Only bFinish, the last value, passes false, so no
	 * separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(iTotal, true);
		_ds.displaySimple(vecUppPhoto, true);
		_ds.displaySimple(iNextStart, true);
		_ds.displaySimple(bFinish, false);
	}

}
