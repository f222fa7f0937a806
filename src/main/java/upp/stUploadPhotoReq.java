/*
 * Holds the fields of a photo upload request and converts them to and from the Jce tagged binary
 * format, where each field travels under a fixed numeric tag from 0 to 12. writeTo and readFrom
 * must use the same tag for each field. readFrom treats tags 0 to 8 as required and tags 9 to 12
 * as optional. Static sample values tell the input stream which types the struct and map fields
 * hold; they are created on the first decode and shared by all instances. display and
 * displaySimple render the same fields as text in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stUploadPhotoReq extends JceStruct implements Cloneable
{
	/**
	 * Type sample for tag 0. It is created lazily on the first readFrom call and then shared by
	 * every instance of the class.
	 */
	static stReqComm cache_reqComm;

	public stReqComm reqComm = null;

	public String sAlbumId = "";

	public String sTitle = "";

	public String sDesc = "";

	public int iType = 0;

	public long iUploadIp = 0L;

	/**
	 * Sample map with a single entry whose key is a Long and whose value is an stPhotoSepcInfo, so
	 * the decoder knows the entry types for tag 6.
	 */
	static Map cache_mapSpecInfo;

	public Map mapSpecInfo = null;

	/**
	 * Sample map for tag 7, with a Long key and a String value.
	 */
	static Map cache_mapPhotoData;

	public Map mapPhotoData = null;

	/**
	 * Sample map for tag 8, with String keys and String values.
	 */
	static Map cache_mapExt;

	public Map mapExt = null;

	public long iBatchId = 0L;

	/**
	 * Sample map for tag 10, with String keys and String values, like the tag 8 sample.
	 */
	static Map cache_mapExif;

	public Map mapExif = null;

	/**
	 * Type sample for tag 11, shared by all instances once readFrom has created it.
	 */
	static stUppPoi cache_poi;

	public stUppPoi poi = null;

	public long iUploadTime = 0L;

	public String className()
	{
		return "upp.stUploadPhotoReq";
	}
	public String fullClassName()
	{
		return "upp.stUploadPhotoReq";
	}
	public stUploadPhotoReq()
	{
	}

	/**
	 * Stores every argument as given, with no copying or null checks, so a null string here
	 * replaces the empty-string default.
	 */
	public stUploadPhotoReq(stReqComm reqComm, String sAlbumId, String sTitle, String sDesc, int iType, long iUploadIp, Map mapSpecInfo, Map mapPhotoData, Map mapExt, long iBatchId, Map mapExif, stUppPoi poi, long iUploadTime)
	{
		this.reqComm = reqComm;
		this.sAlbumId = sAlbumId;
		this.sTitle = sTitle;
		this.sDesc = sDesc;
		this.iType = iType;
		this.iUploadIp = iUploadIp;
		this.mapSpecInfo = mapSpecInfo;
		this.mapPhotoData = mapPhotoData;
		this.mapExt = mapExt;
		this.iBatchId = iBatchId;
		this.mapExif = mapExif;
		this.poi = poi;
		this.iUploadTime = iUploadTime;
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(String sAlbumId)
	{
		this.sAlbumId = sAlbumId;
	}

	public String getSTitle()
	{
		return sTitle;
	}

	public void setSTitle(String sTitle)
	{
		this.sTitle = sTitle;
	}

	public String getSDesc()
	{
		return sDesc;
	}

	public void setSDesc(String sDesc)
	{
		this.sDesc = sDesc;
	}

	public int getIType()
	{
		return iType;
	}

	public void setIType(int iType)
	{
		this.iType = iType;
	}

	public long getIUploadIp()
	{
		return iUploadIp;
	}

	public void setIUploadIp(long iUploadIp)
	{
		this.iUploadIp = iUploadIp;
	}

	public Map getMapSpecInfo()
	{
		return mapSpecInfo;
	}

	public void setMapSpecInfo(Map mapSpecInfo)
	{
		this.mapSpecInfo = mapSpecInfo;
	}

	public Map getMapPhotoData()
	{
		return mapPhotoData;
	}

	public void setMapPhotoData(Map mapPhotoData)
	{
		this.mapPhotoData = mapPhotoData;
	}

	public Map getMapExt()
	{
		return mapExt;
	}

	public void setMapExt(Map mapExt)
	{
		this.mapExt = mapExt;
	}

	public long getIBatchId()
	{
		return iBatchId;
	}

	public void setIBatchId(long iBatchId)
	{
		this.iBatchId = iBatchId;
	}

	public Map getMapExif()
	{
		return mapExif;
	}

	public void setMapExif(Map mapExif)
	{
		this.mapExif = mapExif;
	}

	public stUppPoi getPoi()
	{
		return poi;
	}

	public void setPoi(stUppPoi poi)
	{
		this.poi = poi;
	}

	public long getIUploadTime()
	{
		return iUploadTime;
	}

	public void setIUploadTime(long iUploadTime)
	{
		this.iUploadTime = iUploadTime;
	}

	/**
	 * Compares all thirteen fields through JceUtil.equals, so two requests are equal only when
	 * every field matches; a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		stUploadPhotoReq t = (stUploadPhotoReq) o;
		return (JceUtil.equals(reqComm, t.reqComm) && JceUtil.equals(sAlbumId, t.sAlbumId) && JceUtil.equals(sTitle, t.sTitle) && JceUtil.equals(sDesc, t.sDesc) && JceUtil.equals(iType, t.iType) && JceUtil.equals(iUploadIp, t.iUploadIp) && JceUtil.equals(mapSpecInfo, t.mapSpecInfo) && JceUtil.equals(mapPhotoData, t.mapPhotoData) && JceUtil.equals(mapExt, t.mapExt) && JceUtil.equals(iBatchId, t.iBatchId) && JceUtil.equals(mapExif, t.mapExif) && JceUtil.equals(poi, t.poi) && JceUtil.equals(iUploadTime, t.iUploadTime));
	}

	/**
	 * Prints a stack trace on every call and returns 0, so all instances share one hash value
	 * whatever their fields hold.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the superclass clone. The class implements Cloneable, so the catch branch is not
	 * expected to run; if it did with assertions disabled, the result would be null.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Writes the fields in ascending tag order from 0 to 12. These tags must match the ones
	 * readFrom expects, or decoded values land in the wrong fields or decoding fails.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(reqComm, 0);
		_os.write(sAlbumId, 1);
		_os.write(sTitle, 2);
		_os.write(sDesc, 3);
		_os.write(iType, 4);
		_os.write(iUploadIp, 5);
		_os.write(mapSpecInfo, 6);
		_os.write(mapPhotoData, 7);
		_os.write(mapExt, 8);
		_os.write(iBatchId, 9);
		// Tags 10 and 11 are left out when null, so a reader sees them as absent; readFrom accepts
		// this because it marks both tags optional.
		if(null != mapExif)
		{
			_os.write(mapExif, 10);
		}
		if(null != this.poi)
		{
			_os.write(poi, 11);
		}
		_os.write(iUploadTime, 12);
	}

	/**
	 * Overwrites every field from the stream. The boolean argument marks a tag as required, so
	 * tags 0 to 8 must be present while tags 9 to 12 may be missing.
	 */
	public void readFrom(JceInputStream _is)
	{
		// Prototype values tell the stream which types to decode
		if(null == cache_reqComm)
		{
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.sAlbumId = _is.readString(1, true);
		this.sTitle = _is.readString(2, true);
		this.sDesc = _is.readString(3, true);
		this.iType = _is.read(iType, 4, true);
		this.iUploadIp = _is.read(iUploadIp, 5, true);
		if(null == cache_mapSpecInfo)
		{
			cache_mapSpecInfo = new HashMap();
			// Only the types of this sample entry matter: a Long key and an stPhotoSepcInfo value
			// fix how tag 6 entries are decoded, not which values they hold.
			Long key = 0L;
			stPhotoSepcInfo info = new stPhotoSepcInfo();
			cache_mapSpecInfo.put(key, info);
		}
		this.mapSpecInfo = (Map) _is.read(cache_mapSpecInfo, 6, true);
		if(null == cache_mapPhotoData)
		{
			cache_mapPhotoData = new HashMap();
			Long key = 0L;
			cache_mapPhotoData.put(key, "");
		}
		this.mapPhotoData = (Map) _is.read(cache_mapPhotoData, 7, true);
		if(null == cache_mapExt)
		{
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		this.mapExt = (Map) _is.read(cache_mapExt, 8, true);
		// For optional tags the current field value is passed as the default, so a missing tag 9
		// leaves iBatchId unchanged, which is 0 on a freshly built object.
		this.iBatchId = _is.read(iBatchId, 9, false);
		if(null == cache_mapExif)
		{
			cache_mapExif = new HashMap();
			cache_mapExif.put("", "");
		}
		this.mapExif = (Map) _is.read(cache_mapExif, 10, false);
		if(null == cache_poi)
		{
			cache_poi = new stUppPoi();
		}
		this.poi = (stUppPoi) _is.read(cache_poi, 11, false);
		this.iUploadTime = _is.read(iUploadTime, 12, false);
	}

	/**
	 * Appends each field with its name at the given indent level, in the same order as the tags.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(sTitle, "sTitle");
		_ds.display(sDesc, "sDesc");
		_ds.display(iType, "iType");
		_ds.display(iUploadIp, "iUploadIp");
		_ds.display(mapSpecInfo, "mapSpecInfo");
		_ds.display(mapPhotoData, "mapPhotoData");
		_ds.display(mapExt, "mapExt");
		_ds.display(iBatchId, "iBatchId");
		_ds.display(mapExif, "mapExif");
		_ds.display(poi, "poi");
		_ds.display(iUploadTime, "iUploadTime");
	}

	/**
	 * Appends the values without names. Only the last call passes false, so no separator follows
	 * the final field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(sTitle, true);
		_ds.displaySimple(sDesc, true);
		_ds.displaySimple(iType, true);
		_ds.displaySimple(iUploadIp, true);
		_ds.displaySimple(mapSpecInfo, true);
		_ds.displaySimple(mapPhotoData, true);
		_ds.displaySimple(mapExt, true);
		_ds.displaySimple(iBatchId, true);
		_ds.displaySimple(mapExif, true);
		_ds.displaySimple(poi, true);
		_ds.displaySimple(iUploadTime, false);
	}

}
