/*
 * Holds a request to share photos into an album. It carries the common stReqComm, iFwdUin, the
 * album id, a type, a list of per-URL requests, an extension map, a batch id, isUUIDType and an
 * Exif map. writeTo emits tags 0 to 8 and readFrom decodes them; tags 0 to 5 are required and tags
 * 6 to 8 are optional. The list and maps use raw types, and the decoder learns their element types
 * from static templates filled on the first read and shared across instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享空间相册照片请求
 */
public final class stShareQZonePhotoReq extends JceStruct implements Cloneable {

	/**
	 * 公共状态
	 */
	public stReqComm reqComm = null;

	public long iFwdUin = 0;

	/**
	 * 相册id
	 */
	public String sAlbumId = "";

	public int iType = 0;

	/**
	 * 上传多个url
	 */
	public ArrayList vtUrlMsgReq = null;

	/**
	 * Raw map decoded with String keys and String values. It is required on read and written
	 * without a null check.
	 */
	public Map mapExt = null;

	/**
	 * 批量id
	 */
	public long batch_id = 0;

	public int isUUIDType = 0;

	/**
	 * Exif信息
	 */
	public Map mapExif = null;

	public stShareQZonePhotoReq() {
	}

	public java.lang.String className() {
		return "upp.stShareQZonePhotoReq";
	}

	public java.lang.String fullClassName() {
		return "upp.stShareQZonePhotoReq";
	}

	/**
	 * The list and both maps are stored by reference, so later changes the caller makes to them
	 * show up in this request.
	 */
	public stShareQZonePhotoReq(stReqComm reqComm, long iFwdUin,
			String sAlbumId, int iType, ArrayList vtUrlMsgReq, Map mapExt,
			long batch_id, int isUUIDType, Map mapExif) {
		this.reqComm = reqComm;
		this.iFwdUin = iFwdUin;
		this.sAlbumId = sAlbumId;
		this.iType = iType;
		this.vtUrlMsgReq = vtUrlMsgReq;
		this.mapExt = mapExt;
		this.batch_id = batch_id;
		this.isUUIDType = isUUIDType;
		this.mapExif = mapExif;
	}

	/**
	 * 公共状态
	 */
	public stReqComm getReqComm() {
		return reqComm;
	}

	/**
	 * 公共状态
	 */
	public void setReqComm(stReqComm reqComm) {
		this.reqComm = reqComm;
	}

	public long getIFwdUin() {
		return iFwdUin;
	}

	public void setIFwdUin(long iFwdUin) {
		this.iFwdUin = iFwdUin;
	}

	/**
	 * 相册id
	 */
	public String getSAlbumId() {
		return sAlbumId;
	}

	/**
	 * 相册id
	 */
	public void setSAlbumId(String sAlbumId) {
		this.sAlbumId = sAlbumId;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	/**
	 * 上传多个url
	 */
	public ArrayList getVtUrlMsgReq() {
		return vtUrlMsgReq;
	}

	/**
	 * 上传多个url
	 */
	public void setVtUrlMsgReq(ArrayList vtUrlMsgReq) {
		this.vtUrlMsgReq = vtUrlMsgReq;
	}

	public Map getMapExt() {
		return mapExt;
	}

	public void setMapExt(Map mapExt) {
		this.mapExt = mapExt;
	}

	/**
	 * 批量id
	 */
	public long getBatch_id() {
		return batch_id;
	}

	/**
	 * 批量id
	 */
	public void setBatch_id(long batch_id) {
		this.batch_id = batch_id;
	}

	public int getIsUUIDType() {
		return isUUIDType;
	}

	public void setIsUUIDType(int isUUIDType) {
		this.isUUIDType = isUUIDType;
	}

	/**
	 * Exif信息
	 */
	public Map getMapExif() {
		return mapExif;
	}

	/**
	 * Exif信息
	 */
	public void setMapExif(Map mapExif) {
		this.mapExif = mapExif;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		stShareQZonePhotoReq t = (stShareQZonePhotoReq) o;
		return (JceUtil.equals(this.reqComm, t.reqComm)
				&& JceUtil.equals(this.iFwdUin, t.iFwdUin)
				&& JceUtil.equals(this.sAlbumId, t.sAlbumId)
				&& JceUtil.equals(this.iType, t.iType)
				&& JceUtil.equals(this.vtUrlMsgReq, t.vtUrlMsgReq)
				&& JceUtil.equals(this.mapExt, t.mapExt)
				&& JceUtil.equals(this.batch_id, t.batch_id)
				&& JceUtil.equals(this.isUUIDType, t.isUUIDType) && JceUtil
					.equals(this.mapExif, t.mapExif));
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
	 * The copy is shallow: the clone shares reqComm, vtUrlMsgReq, mapExt and mapExif with the
	 * original, so mutating one changes the other.
	 */
	public java.lang.Object clone() {
		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Tags 0 to 7 are written without null checks. Only mapExif, the last and optional tag, is
	 * skipped when null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(reqComm, 0);
		_os.write(iFwdUin, 1);
		_os.write(sAlbumId, 2);
		_os.write(iType, 3);
		_os.write(vtUrlMsgReq, 4);
		_os.write(mapExt, 5);
		_os.write(batch_id, 6);
		_os.write(isUUIDType, 7);
		if (null != mapExif) {
			_os.write(mapExif, 8);
		}
	}

	/**
	 * Static templates, one for each struct, list or map field. Each is created lazily and kept
	 * for the life of the class, and readFrom passes them to the stream to say which types to
	 * build.
	 */
	static stReqComm cache_reqComm;
	static ArrayList cache_vtUrlMsgReq;
	static Map cache_mapExt;
	static Map cache_mapExif;

	public void readFrom(JceInputStream _is) {
		if (null == cache_reqComm) {
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.iFwdUin = _is.read(iFwdUin, 1, true);
		this.sAlbumId = _is.readString(2, true);
		this.iType = _is.read(iType, 3, true);
		// The template list holds one stUrlMsgReq, and the stream uses that element's type for
		// every entry at tag 4.
		if (null == cache_vtUrlMsgReq) {
			cache_vtUrlMsgReq = new ArrayList();
			stUrlMsgReq urlMsgReq = new stUrlMsgReq();
			cache_vtUrlMsgReq.add(urlMsgReq);
		}
		this.vtUrlMsgReq = (ArrayList) _is.read(cache_vtUrlMsgReq, 4, true);
		// The single entry, a String key with a String value, only fixes the key and value types
		// read for tag 5.
		if (null == cache_mapExt) {
			cache_mapExt = new HashMap();
			String extKey = "";
			String extValue = "";
			cache_mapExt.put(extKey, extValue);
		}
		this.mapExt = (Map) _is.read(cache_mapExt, 5, true);
		// batch_id and isUUIDType are optional and pass their current values as fallbacks for
		// absent tags.
		this.batch_id = _is.read(batch_id, 6, false);
		this.isUUIDType = _is.read(isUUIDType, 7, false);
		if (null == cache_mapExif) {
			cache_mapExif = new HashMap();
			String exifKey = "";
			String exifValue = "";
			cache_mapExif.put(exifKey, exifValue);
		}
		// mapExif uses the same String-to-String template shape as mapExt, but it is read as
		// optional.
		this.mapExif = (Map) _is.read(cache_mapExif, 8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(iFwdUin, "iFwdUin");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(iType, "iType");
		_ds.display(vtUrlMsgReq, "vtUrlMsgReq");
		_ds.display(mapExt, "mapExt");
		_ds.display(batch_id, "batch_id");
		_ds.display(isUUIDType, "isUUIDType");
		_ds.display(mapExif, "mapExif");
	}

	/**
	 * Writes values only, in tag order. false is passed only for mapExif, the last field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(iFwdUin, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(iType, true);
		_ds.displaySimple(vtUrlMsgReq, true);
		_ds.displaySimple(mapExt, true);
		_ds.displaySimple(batch_id, true);
		_ds.displaySimple(isUUIDType, true);
		_ds.displaySimple(mapExif, false);
	}

}
