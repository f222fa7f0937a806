/*
 * Carries a face flag, a center point as X and Y ints, and an optional face rectangle as JCE tags
 * 0 to 3. writeTo and readFrom encode and decode them, and the display methods render them as
 * text. Tags 0 to 2 are required on read, so readFrom fails on a stream lacking any of them, while
 * tag 3 may be absent. Field order and tag numbers must stay identical in writeTo and readFrom.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import lanbeno.stVFaceRect;

/**
 * @brief 中心点和封面时是否人脸ID
 *
 */
public final class stUppCenterPointAndFace extends JceStruct implements Cloneable {
	/**
	 * Type prototype for decoding tag 3. It is built lazily on the first readFrom and shared by
	 * every instance.
	 */
	static stVFaceRect cache_vecFace;

	public String className() {
		return "upp.stUppCenterPointAndFace";
	}

	public String fullClassName() {
		return "upp.stUppCenterPointAndFace";
	}

	/**
	 * bFaceFlag defaults to true, not false, so a freshly built object already has the flag set
	 * before anything is read or assigned.
	 */
	public stUppCenterPointAndFace() {
		bFaceFlag = true;
		iCenterPointX = 0;
		iCenterPointY = 0;
		vecFace = null;
	}

	public stUppCenterPointAndFace(boolean bFaceFlag, int iCenterPointX, int iCenterPointY, stVFaceRect vecFace) {
		this.bFaceFlag = bFaceFlag;
		this.iCenterPointX = iCenterPointX;
		this.iCenterPointY = iCenterPointY;
		this.vecFace = vecFace;
	}

	public boolean getBFaceFlag() {
		return bFaceFlag;
	}

	public void setBFaceFlag(boolean bFaceFlag) {
		this.bFaceFlag = bFaceFlag;
	}

	public int getICenterPointX() {
		return iCenterPointX;
	}

	public void setICenterPointX(int iCenterPointX) {
		this.iCenterPointX = iCenterPointX;
	}

	public int getICenterPointY() {
		return iCenterPointY;
	}

	public void setICenterPointY(int iCenterPointY) {
		this.iCenterPointY = iCenterPointY;
	}

	public stVFaceRect getVecFace() {
		return vecFace;
	}

	public void setVecFace(stVFaceRect vecFace) {
		this.vecFace = vecFace;
	}

	public boolean bFaceFlag;

	public int iCenterPointX;

	public int iCenterPointY;

	public stVFaceRect vecFace;

	/**
	 * All four fields must match under JceUtil.equals; vecFace is compared as a whole nested
	 * struct.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else {
			stUppCenterPointAndFace other = (stUppCenterPointAndFace) o;

			return JceUtil.equals(bFaceFlag, other.bFaceFlag) && JceUtil.equals(iCenterPointX, other.iCenterPointX) && JceUtil.equals(iCenterPointY, other.iCenterPointY) && JceUtil.equals(vecFace, other.vecFace);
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
	 * Object.clone makes a shallow copy, so the copy and the original share one vecFace object.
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
	 * The flag and both coordinates are always written, and vecFace only when it is non-null. For
	 * example, flag true, point (120, 80) and no face yields tags 0, 1 and 2.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(bFaceFlag, 0);

		_os.write(iCenterPointX, 1);

		_os.write(iCenterPointY, 2);

		if (null != this.vecFace) {
			_os.write(vecFace, 3);
		}
	}

	/**
	 * Required reads for tags 0 to 2 run in writeTo's order, and each current field value is
	 * passed in as the typed fallback. A failure partway leaves the fields read so far already
	 * overwritten.
	 */
	public void readFrom(JceInputStream _is) {
		bFaceFlag = (_is.read(bFaceFlag, 0, true));

		iCenterPointX = (_is.read(iCenterPointX, 1, true));

		iCenterPointY = (_is.read(iCenterPointY, 2, true));

		if (cache_vecFace == null) {
			cache_vecFace = new stVFaceRect();
		}

		vecFace = (stVFaceRect) _is.read(cache_vecFace, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(bFaceFlag, "bFaceFlag");
		_ds.display(iCenterPointX, "iCenterPointX");
		_ds.display(iCenterPointY, "iCenterPointY");
		_ds.display(vecFace, "vecFace");
	}

	/**
	 * Only the last field passes false, so no separator follows it in the compact text.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(bFaceFlag, true);
		_ds.displaySimple(iCenterPointX, true);
		_ds.displaySimple(iCenterPointY, true);
		_ds.displaySimple(vecFace, false);
	}
}
