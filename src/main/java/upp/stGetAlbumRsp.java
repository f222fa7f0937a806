/*
 * Carries an album reply made of a common reply header, two counters and an stUppAlbum, converted
 * to and from JCE tagged form. writeTo emits the four fields under tags 0 to 3, and readFrom reads
 * them back under the same tags, each marked required. Static template objects are created lazily
 * on the first read and tell the input stream which type to build for each struct field. display
 * and displaySimple render the same fields as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 拉专辑的Rsp
 */
public final class stGetAlbumRsp extends JceStruct implements Cloneable {

	public String className() {
		return "upp.stGetAlbumRsp";
	}

	public String fullClassName() {
		return "upp.stGetAlbumRsp";
	}

	public stGetAlbumRsp() {

	}

	public stGetAlbumRsp(stRspComm rspComm, long iRowCnt, long iIndex,
			stUppAlbum uppAlbum) {
		this.rspComm = rspComm;
		this.iRowCnt = iRowCnt;
		this.iIndex = iIndex;
		this.uppAlbum = uppAlbum;
	}

	/**
	 * 应答公共部分
	 */
	public stRspComm getRspComm() {
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm) {
		this.rspComm = rspComm;
	}

	public long getIRowCnt() {
		return iRowCnt;
	}

	public void setIRowCnt(long iRowCnt) {
		this.iRowCnt = iRowCnt;
	}

	public long getIIndex() {
		return iIndex;
	}

	public void setIIndex(long iIndex) {
		this.iIndex = iIndex;
	}

	public stUppAlbum getUppAlbum() {
		return uppAlbum;
	}

	public void setUppAlbum(stUppAlbum uppAlbum) {
		this.uppAlbum = uppAlbum;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stGetAlbumRsp t = (stGetAlbumRsp) o;
		return (JceUtil.equals(this.rspComm, t.rspComm))
				&& (JceUtil.equals(this.iRowCnt, t.iRowCnt))
				&& (JceUtil.equals(this.iIndex, t.iIndex))
				&& (JceUtil.equals(this.uppAlbum, t.uppAlbum));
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

	/**
	 * Tag numbers here are the wire contract; renumbering or reordering them breaks decoding by
	 * readFrom and by any peer that uses the same layout.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(rspComm, 0);
		_os.write(iRowCnt, 1);
		_os.write(iIndex, 2);
		_os.write(uppAlbum, 3);
	}

	/**
	 * Shared by every instance and used only as a type template passed to the stream in readFrom.
	 */
	static stRspComm cache_rspComm;

	static stUppAlbum cache_uppAlbum;

	/**
	 * Every field is read with the required flag set, so input lacking any of tags 0 to 3 cannot
	 * be decoded into this object.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_rspComm) {
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		this.iRowCnt = _is.read(iRowCnt, 1, true);
		this.iIndex = _is.read(iIndex, 2, true);
		if (null == cache_uppAlbum) {
			cache_uppAlbum = new stUppAlbum();
		}
		this.uppAlbum = (stUppAlbum) _is.read(cache_uppAlbum, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(iRowCnt, "iRowCnt");
		_ds.display(iIndex, "iIndex");
		_ds.display(uppAlbum, "uppAlbum");
	}

	/**
	 * Writes bare values in tag order; every field but the last passes true, so a separator
	 * follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(iRowCnt, true);
		_ds.displaySimple(iIndex, true);
		_ds.displaySimple(uppAlbum, false);
	}

	public stRspComm rspComm = null;
	public long iRowCnt = 0;
	public long iIndex = 0;
	public stUppAlbum uppAlbum = null;

}
