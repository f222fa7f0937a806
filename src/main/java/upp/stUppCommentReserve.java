/*
 * Holds five fields as JCE tags 0 to 4: two string ids, platform and source ints, and an album id.
 * writeTo encodes them, readFrom decodes them and the display methods render them as text. Tags 0
 * to 3 are required on read and tag 4 is optional. It has no nested struct, so readFrom needs no
 * cached prototype. iPlat and iSource are int here, while stUppComment carries fields of the same
 * names as long.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * @brief 相册评论预留字段
 *
 */
public final class stUppCommentReserve extends JceStruct implements Cloneable {
	public String className() {
		return "upp.stUppCommentReserve";
	}

	public String fullClassName() {
		return "upp.stUppCommentReserve";
	}

	/**
	 * Strings default to empty and the two ints to 0. writeTo omits tag 4 only when sAlbumId is
	 * null, not when it is empty.
	 */
	public stUppCommentReserve() {
		sAppId = "";
		sUserId = "";
		iPlat = 0;
		iSource = 0;
		sAlbumId = "";
	}

	public stUppCommentReserve(String sAppId, String sUserId, int iPlat, int iSource, String sAlbumId) {
		this.sAppId = sAppId;
		this.sUserId = sUserId;
		this.iPlat = iPlat;
		this.iSource = iSource;
		this.sAlbumId = sAlbumId;
	}

	public String getSAppId() {
		return sAppId;
	}

	public void setSAppId(String sAppId) {
		this.sAppId = sAppId;
	}

	public String getSUserId() {
		return sUserId;
	}

	public void setSUserId(String sUserId) {
		this.sUserId = sUserId;
	}

	public int getIPlat() {
		return iPlat;
	}

	public void setIPlat(int iPlat) {
		this.iPlat = iPlat;
	}

	public int getISource() {
		return iSource;
	}

	public void setISource(int iSource) {
		this.iSource = iSource;
	}

	public String getSAlbumId() {
		return sAlbumId;
	}

	public void setSAlbumId(String sAlbumId) {
		this.sAlbumId = sAlbumId;
	}

	public String sAppId;

	public String sUserId;

	public int iPlat;

	public int iSource;

	public String sAlbumId;

	/**
	 * All five fields must match under JceUtil.equals for two reserves to be equal.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else {
			stUppCommentReserve other = (stUppCommentReserve) o;

			return JceUtil.equals(sAppId, other.sAppId) && JceUtil.equals(sUserId, other.sUserId) && JceUtil.equals(iPlat, other.iPlat) && JceUtil.equals(iSource, other.iSource) && JceUtil.equals(sAlbumId, other.sAlbumId);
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
	 * Every field is a String or an int, so the shallow copy from Object.clone shares only
	 * immutable String objects.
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
	 * sAppId and sUserId are written without a null check, while sAlbumId is omitted when null.
	 * For example, a null album id yields tags 0 to 3.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(sAppId, 0);

		_os.write(sUserId, 1);

		_os.write(iPlat, 2);

		_os.write(iSource, 3);

		if (null != this.sAlbumId) {
			_os.write(sAlbumId, 4);
		}
	}

	/**
	 * The four required reads come first, and the int fields pass their current values as the
	 * typed fallback. A missing required tag fails the read after earlier fields are already
	 * overwritten.
	 */
	public void readFrom(JceInputStream _is) {
		sAppId = _is.readString(0, true);

		sUserId = _is.readString(1, true);

		iPlat = (_is.read(iPlat, 2, true));

		iSource = (_is.read(iSource, 3, true));

		sAlbumId = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sAppId, "sAppId");
		_ds.display(sUserId, "sUserId");
		_ds.display(iPlat, "iPlat");
		_ds.display(iSource, "iSource");
		_ds.display(sAlbumId, "sAlbumId");
	}

	/**
	 * Only sAlbumId passes false, so no separator follows the last value.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sAppId, true);
		_ds.displaySimple(sUserId, true);
		_ds.displaySimple(iPlat, true);
		_ds.displaySimple(iSource, true);
		_ds.displaySimple(sAlbumId, false);
	}
}
