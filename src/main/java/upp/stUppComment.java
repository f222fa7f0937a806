/*
 * Represents a comment as nine JCE tags, 0 to 8. They hold an id, iUin, a time, text content,
 * source and platform codes, a reply list and two optional strings. writeTo and readFrom walk the
 * tags in the same order; tags 0 to 6 are required when reading and tags 7 and 8 are optional.
 * readFrom decodes the reply list against one static prototype list that every instance shares.
 * The display methods render the same nine fields as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stUppComment extends JceStruct implements Cloneable {
	/**
	 * Raw ArrayList prototype for tag 6. It is built once on the first readFrom and reused
	 * afterwards, and it is unused until then.
	 */
	static ArrayList cache_vecReply;

	public String className() {
		return "upp.stUppComment";
	}

	public String fullClassName() {
		return "upp.stUppComment";
	}

	/**
	 * Strings default to empty, numbers to 0 and vecReply to null. writeTo writes tag 6 without a
	 * null check, unlike tags 7 and 8.
	 */
	public stUppComment() {
		sCommentId = "";
		iUin = 0;
		iTime = 0;
		sContent = "";
		iSource = 0;
		iPlat = 0;
		vecReply = null;
		sPhotoId = "";
		sUrl = "";
	}

	public stUppComment(String sCommentId, long iUin, long iTime, String sContent, long iSource, long iPlat, ArrayList vecReply, String sPhotoId, String sUrl) {
		this.sCommentId = sCommentId;
		this.iUin = iUin;
		this.iTime = iTime;
		this.sContent = sContent;
		this.iSource = iSource;
		this.iPlat = iPlat;
		this.vecReply = vecReply;
		this.sPhotoId = sPhotoId;
		this.sUrl = sUrl;
	}

	public String getSCommentId() {
		return sCommentId;
	}

	public void setSCommentId(String sCommentId) {
		this.sCommentId = sCommentId;
	}

	public long getIUin() {
		return iUin;
	}

	public void setIUin(long iUin) {
		this.iUin = iUin;
	}

	public long getITime() {
		return iTime;
	}

	public void setITime(long iTime) {
		this.iTime = iTime;
	}

	public String getSContent() {
		return sContent;
	}

	public void setSContent(String sContent) {
		this.sContent = sContent;
	}

	public long getISource() {
		return iSource;
	}

	public void setISource(long iSource) {
		this.iSource = iSource;
	}

	public long getIPlat() {
		return iPlat;
	}

	public void setIPlat(long iPlat) {
		this.iPlat = iPlat;
	}

	public ArrayList getVecReply() {
		return vecReply;
	}

	public void setVecReply(ArrayList vecReply) {
		this.vecReply = vecReply;
	}

	public String getSPhotoId() {
		return sPhotoId;
	}

	public void setSPhotoId(String sPhotoId) {
		this.sPhotoId = sPhotoId;
	}

	public String getSUrl() {
		return sUrl;
	}

	public void setSUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	public String sCommentId;

	public long iUin;

	public long iTime;

	public String sContent;

	public long iSource;

	public long iPlat;

	public ArrayList vecReply;

	public String sPhotoId;

	public String sUrl;

	/**
	 * Compares all nine fields through JceUtil.equals, with vecReply compared as a whole list.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else {
			stUppComment other = (stUppComment) o;

			return JceUtil.equals(sCommentId, other.sCommentId) && JceUtil.equals(iUin, other.iUin) && JceUtil.equals(iTime, other.iTime) && JceUtil.equals(sContent, other.sContent) && JceUtil.equals(iSource, other.iSource) && JceUtil.equals(iPlat, other.iPlat) && JceUtil.equals(vecReply, other.vecReply) && JceUtil.equals(sPhotoId, other.sPhotoId) && JceUtil.equals(sUrl, other.sUrl);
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
	 * Object.clone makes a shallow copy, so both objects share the vecReply list: adding a reply
	 * through the copy also changes the original.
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
	 * Tags 0 to 6 are written whatever their values. sPhotoId and sUrl are skipped when null, so a
	 * comment with neither writes tags 0 through 6 only.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(sCommentId, 0);

		_os.write(iUin, 1);

		_os.write(iTime, 2);

		_os.write(sContent, 3);

		_os.write(iSource, 4);

		_os.write(iPlat, 5);

		_os.write(vecReply, 6);

		if (null != this.sPhotoId) {
			_os.write(sPhotoId, 7);
		}

		if (null != this.sUrl) {
			_os.write(sUrl, 8);
		}
	}

	/**
	 * Reads in tag order, and the long fields pass their current values as the typed fallback. If
	 * any of tags 0 to 6 is missing, the read fails partway, leaving earlier fields already
	 * overwritten.
	 */
	public void readFrom(JceInputStream _is) {
		sCommentId = _is.readString(0, true);

		iUin = (_is.read(iUin, 1, true));

		iTime = (_is.read(iTime, 2, true));

		sContent = _is.readString(3, true);

		iSource = (_is.read(iSource, 4, true));

		iPlat = (_is.read(iPlat, 5, true));

		// The single stUppReply element serves as the element prototype, so tag 6 decodes into a
		// list of stUppReply objects.
		if (cache_vecReply == null) {
			cache_vecReply = new ArrayList();
			cache_vecReply.add(new stUppReply());
		}

		// Raw list type: the compiler does not check element types, so callers must cast elements
		// themselves.
		vecReply = (ArrayList) _is.read(cache_vecReply, 6, true);

		sPhotoId = _is.readString(7, false);

		sUrl = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sCommentId, "sCommentId");
		_ds.display(iUin, "iUin");
		_ds.display(iTime, "iTime");
		_ds.display(sContent, "sContent");
		_ds.display(iSource, "iSource");
		_ds.display(iPlat, "iPlat");
		_ds.display(vecReply, "vecReply");
		_ds.display(sPhotoId, "sPhotoId");
		_ds.display(sUrl, "sUrl");
	}

	/**
	 * Only sUrl passes false, so the compact text has no trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sCommentId, true);
		_ds.displaySimple(iUin, true);
		_ds.displaySimple(iTime, true);
		_ds.displaySimple(sContent, true);
		_ds.displaySimple(iSource, true);
		_ds.displaySimple(iPlat, true);
		_ds.displaySimple(vecReply, true);
		_ds.displaySimple(sPhotoId, true);
		_ds.displaySimple(sUrl, false);
	}
}
