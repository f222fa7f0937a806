/*
 * Holds a photo upload response and converts it to and from the Jce tagged format under tags 0 to
 * 3, all four of which are required when read. writeTo and readFrom use the same tag for each
 * field. Static sample values, created on the first decode, tell the stream the types of the
 * struct at tag 0 and the map at tag 3.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stUploadPhotoRsp extends JceStruct implements Cloneable
{
	/**
	 * Type sample for tag 0, created lazily in readFrom and shared by all instances.
	 */
	static stRspComm cache_rspComm;

	public stRspComm rspComm = null;

	public String sPhotoId = "";

	public String sUrl = "";

	/**
	 * Sample map with one Long key and one stPhotoSepcInfo value, giving the decoder the entry
	 * types for tag 3; this is the same layout as the request's mapSpecInfo.
	 */
	static Map cache_mapSpecInfo;

	public Map mapSpecInfo = null;

	public String className()
	{
		return "upp.stUploadPhotoRsp";
	}
	public String fullClassName()
	{
		return "upp.stUploadPhotoRsp";
	}
	public stUploadPhotoRsp()
	{
	}

	public stUploadPhotoRsp(stRspComm rspComm, String sPhotoId, String sUrl, Map mapSpecInfo)
	{
		this.rspComm = rspComm;
		this.sPhotoId = sPhotoId;
		this.sUrl = sUrl;
		this.mapSpecInfo = mapSpecInfo;
	}

	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm)
	{
		this.rspComm = rspComm;
	}

	public String getSPhotoId()
	{
		return sPhotoId;
	}

	public void setSPhotoId(String sPhotoId)
	{
		this.sPhotoId = sPhotoId;
	}

	public String getSUrl()
	{
		return sUrl;
	}

	public void setSUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public Map getMapSpecInfo()
	{
		return mapSpecInfo;
	}

	public void setMapSpecInfo(Map mapSpecInfo)
	{
		this.mapSpecInfo = mapSpecInfo;
	}

	/**
	 * Equal only when all four fields match under JceUtil.equals; a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		stUploadPhotoRsp t = (stUploadPhotoRsp) o;
		return (JceUtil.equals(rspComm, t.rspComm) && JceUtil.equals(sPhotoId, t.sPhotoId) && JceUtil.equals(sUrl, t.sUrl) && JceUtil.equals(mapSpecInfo, t.mapSpecInfo));
	}

	/**
	 * Prints a stack trace on every call and returns 0 for every instance.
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
	 * Writes all four fields in tag order from 0 to 3, including null ones, and readFrom mirrors
	 * this order.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(rspComm, 0);
		_os.write(sPhotoId, 1);
		_os.write(sUrl, 2);
		_os.write(mapSpecInfo, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// Prototype values tell the stream which types to decode
		if(null == cache_rspComm)
		{
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		this.sPhotoId = _is.readString(1, true);
		this.sUrl = _is.readString(2, true);
		if(null == cache_mapSpecInfo)
		{
			cache_mapSpecInfo = new HashMap();
			Long key = 0L;
			stPhotoSepcInfo info = new stPhotoSepcInfo();
			cache_mapSpecInfo.put(key, info);
		}
		this.mapSpecInfo = (Map) _is.read(cache_mapSpecInfo, 3, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(sPhotoId, "sPhotoId");
		_ds.display(sUrl, "sUrl");
		_ds.display(mapSpecInfo, "mapSpecInfo");
	}

	/**
	 * Appends the values without names; the final false leaves no separator after mapSpecInfo.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(sPhotoId, true);
		_ds.displaySimple(sUrl, true);
		_ds.displaySimple(mapSpecInfo, false);
	}

}
