/*
 * Holds an album cover record as three tagged JCE fields and converts it to and from the JCE
 * binary form. writeTo emits tags 0 to 2, readFrom pulls the same tags back, and the two display
 * methods render the fields as text. The tag numbers are the wire contract, so writeTo and
 * readFrom must keep them in step. readFrom relies on one static prototype object that every
 * instance shares.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stUppAlbumCover extends JceStruct implements Cloneable {
	/**
	 * Type prototype handed to the stream for decoding tag 1. It is created lazily on the first
	 * readFrom and then reused by every instance.
	 */
	static stAlbumCoverCenterPoint cache_cover_centerpoint;

	public String className() {
		return "upp.stUppAlbumCover";
	}

	public String fullClassName() {
		return "upp.stUppAlbumCover";
	}

	/**
	 * A null cover_centerpoint is a valid state: writeTo then leaves tag 1 out of the output
	 * entirely.
	 */
	public stUppAlbumCover() {
		cover_id = "";
		cover_centerpoint = null;
		iCoverType = 0;
	}

	public stUppAlbumCover(String cover_id, stAlbumCoverCenterPoint cover_centerpoint, int iCoverType) {
		this.cover_id = cover_id;
		this.cover_centerpoint = cover_centerpoint;
		this.iCoverType = iCoverType;
	}

	public String getCover_id() {
		return cover_id;
	}

	public void setCover_id(String cover_id) {
		this.cover_id = cover_id;
	}

	public stAlbumCoverCenterPoint getCover_centerpoint() {
		return cover_centerpoint;
	}

	public void setCover_centerpoint(stAlbumCoverCenterPoint cover_centerpoint) {
		this.cover_centerpoint = cover_centerpoint;
	}

	public int getICoverType() {
		return iCoverType;
	}

	public void setICoverType(int iCoverType) {
		this.iCoverType = iCoverType;
	}

	public String cover_id;

	public stAlbumCoverCenterPoint cover_centerpoint;

	public int iCoverType;

	/**
	 * Compares the three fields through JceUtil.equals, including the int, so two covers match
	 * only when id, center point and type all match.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else {
			stUppAlbumCover other = (stUppAlbumCover) o;

			return JceUtil.equals(cover_id, other.cover_id) && JceUtil.equals(cover_centerpoint, other.cover_centerpoint) && JceUtil.equals(iCoverType, other.iCoverType);
		}
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares the same cover_centerpoint object, and
	 * changes to that nested struct show through both copies.
	 */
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
	 * Null reference fields are skipped, so their tags are absent, while iCoverType is always
	 * written. For example, an id of "a", no center point and type 3 writes tags 0 and 2 only.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.cover_id) {
			_os.write(cover_id, 0);
		}

		if (null != this.cover_centerpoint) {
			_os.write(cover_centerpoint, 1);
		}

		_os.write(iCoverType, 2);
	}

	/**
	 * Every tag is read with the required flag false, so a missing tag does not fail the read. The
	 * current iCoverType is passed as the typed fallback for tag 2.
	 */
	public void readFrom(JceInputStream _is) {
		cover_id = _is.readString(0, false);

		if (cache_cover_centerpoint == null) {
			cache_cover_centerpoint = new stAlbumCoverCenterPoint();
		}

		cover_centerpoint = (stAlbumCoverCenterPoint) _is.read(cache_cover_centerpoint, 1, false);

		iCoverType = _is.read(iCoverType, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cover_id, "cover_id");
		_ds.display(cover_centerpoint, "cover_centerpoint");
		_ds.display(iCoverType, "iCoverType");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cover_id, true);
		_ds.displaySimple(cover_centerpoint, true);
		_ds.displaySimple(iCoverType, false);
	}
}
