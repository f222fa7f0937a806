/*
 * Holds a request to change one photo's album id, photo id, title, description, type number and
 * extension map, and converts it to and from the JCE tagged binary format. writeTo emits the seven
 * fields under tags 0 to 6 in declaration order. readFrom reads the same tags back, each marked
 * required, so the sender and this class must agree on the numbering. Decoding relies on static
 * prototype objects that every instance shares and that are built on the first readFrom call.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stModifyPhotoReq extends JceStruct implements Cloneable {

	public stModifyPhotoReq() {
	}

	/**
	 * Stores the given references as they are; a null reqComm or mapExt stays null until readFrom
	 * replaces it.
	 */
	public stModifyPhotoReq(stReqComm reqComm, String sAlbumId, String sPhotoId, String sTitle, String sDesc, int iType, Map mapExt) {
		this.reqComm = reqComm;
		this.sAlbumId = sAlbumId;
		this.sPhotoId = sPhotoId;
		this.sTitle = sTitle;
		this.sDesc = sDesc;
		this.iType = iType;
		this.mapExt = mapExt;
	}

	public String className() {
		return "upp.stModifyPhotoReq";
	}

	public String fullClassName() {
		return "upp.stModifyPhotoReq";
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

	public String getSPhotoId() {
		return sPhotoId;
	}

	public void setSPhotoId(String sPhotoId) {
		this.sPhotoId = sPhotoId;
	}

	public String getSTitle() {
		return sTitle;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSDesc() {
		return sDesc;
	}

	public void setSDesc(String sDesc) {
		this.sDesc = sDesc;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public Map getMapExt() {
		return mapExt;
	}

	public void setMapExt(Map mapExt) {
		this.mapExt = mapExt;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		stModifyPhotoReq t = (stModifyPhotoReq) o;
		// Two requests match only when all seven fields match through JceUtil.equals, checked in
		// tag order.
		return JceUtil.equals(reqComm, t.reqComm) && JceUtil.equals(sAlbumId, t.sAlbumId) && JceUtil.equals(sPhotoId, t.sPhotoId) && JceUtil.equals(sTitle, t.sTitle) && JceUtil.equals(sDesc, t.sDesc) && JceUtil.equals(iType, t.iType) && JceUtil.equals(mapExt, t.mapExt);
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
			// Delegates to the superclass clone; if that throws CloneNotSupportedException, the
			// method returns null.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Each tag number here must equal the one readFrom uses for the same field, or decoding
		// puts values in the wrong fields.
		_os.write(reqComm, 0);
		_os.write(sAlbumId, 1);
		_os.write(sPhotoId, 2);
		_os.write(sTitle, 3);
		_os.write(sDesc, 4);
		_os.write(iType, 5);
		_os.write(mapExt, 6);
	}

	public void readFrom(JceInputStream _is) {
		// The prototype only tells the stream which struct type to decode at tag 0; it is created
		// once and then shared by all instances.
		if (cache_reqComm == null) {
			cache_reqComm = new stReqComm();
		}
		// The true flag marks each tag as required, so input from a sender that omits any of tags
		// 0 to 6 is not treated as a valid request.
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		sAlbumId = _is.readString(1, true);
		sPhotoId = _is.readString(2, true);
		sTitle = _is.readString(3, true);
		sDesc = _is.readString(4, true);
		// For a primitive, the current value is passed in only as the default, and the decoded int
		// is returned.
		iType = _is.read(iType, 5, true);
		if (cache_mapExt == null) {
			// The single String-to-String entry gives the map reader the key and value types it
			// should decode into.
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		mapExt = (Map) _is.read(cache_mapExt, 6, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(sPhotoId, "sPhotoId");
		_ds.display(sTitle, "sTitle");
		_ds.display(sDesc, "sDesc");
		_ds.display(iType, "iType");
		_ds.display(mapExt, "mapExt");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Writes values without field names; the flag is true for every field except the final
		// mapExt.
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(sPhotoId, true);
		_ds.displaySimple(sTitle, true);
		_ds.displaySimple(sDesc, true);
		_ds.displaySimple(iType, true);
		_ds.displaySimple(mapExt, false);
	}

	public stReqComm reqComm = null;

	public String sAlbumId = "";

	public String sPhotoId = "";

	public String sTitle = "";

	public String sDesc = "";

	public int iType = 0;

	public Map mapExt = null;

	/**
	 * Static decoding prototypes are shared by every stModifyPhotoReq and are never changed after
	 * their first creation.
	 */
	static stReqComm cache_reqComm;

	static Map cache_mapExt;
}
