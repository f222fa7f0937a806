/*
 * Carries the reply to a duplicate-photo query: a common response header, two counts, and the
 * album, id, url and per-size info of the first matching photo. writeTo emits each field under a
 * fixed tag from 0 to 6, and readFrom reads the same tags in the same order, so both sides must
 * agree on the numbering. The static cache fields are shared by every instance and are only used
 * by readFrom as type templates. display and displaySimple print the same fields in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stQueryDupRsp extends JceStruct implements Cloneable
{
	/**
	 * Template handed to the stream so it knows which struct type to decode at tag 0. It is
	 * created on the first readFrom and shared by all instances.
	 */
	static stRspComm cache_rspComm;

	public stRspComm rspComm = null;

	public int iTotal = 0;

	/**
	 * 相同照片数量
	 */
	public int iDupNum = 0;

	/**
	 * 首个相同照片的所在专辑
	 */
	public String sAlbumId = "";

	/**
	 * 首个相同照片的id
	 */
	public String sPhotoId = "";

	/**
	 * 首个相同照片的url
	 */
	public String sUrl = "";

	/**
	 * Shared map built once on the first readFrom and used only as the decode template for tag 6.
	 * writeTo never touches it.
	 */
	static Map cache_mapSpecInfo;

	/**
	 * 首个相同照片的各规格信息
	 */
	public Map mapSpecInfo = null;

	public String className()
	{
		return "upp.stQueryDupRsp";
	}

	public String fullClassName()
	{
		return "upp.stQueryDupRsp";
	}

	public stQueryDupRsp()
	{
	}

	public stQueryDupRsp(stRspComm rspComm, int iTotal, int iDupNum, String sAlbumId, String sPhotoId, String sUrl, Map mapSpecInfo)
	{
		this.rspComm = rspComm;
		this.iTotal = iTotal;
		this.iDupNum = iDupNum;
		this.sAlbumId = sAlbumId;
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

	public int getITotal()
	{
		return iTotal;
	}

	public void setITotal(int iTotal)
	{
		this.iTotal = iTotal;
	}

	public int getIDupNum()
	{
		return iDupNum;
	}

	public void setIDupNum(int iDupNum)
	{
		this.iDupNum = iDupNum;
	}

	public String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(String sAlbumId)
	{
		this.sAlbumId = sAlbumId;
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

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		stQueryDupRsp t = (stQueryDupRsp) o;
		// Two replies are equal only when all seven fields match under JceUtil.equals, the spec
		// map included.
		return (JceUtil.equals(this.rspComm, t.rspComm)) && (JceUtil.equals(this.iTotal, t.iTotal)) && (JceUtil.equals(this.iDupNum, t.iDupNum)) && (JceUtil.equals(this.sAlbumId, t.sAlbumId)) && (JceUtil.equals(this.sPhotoId, t.sPhotoId)) && (JceUtil.equals(this.sUrl, t.sUrl)) && (JceUtil.equals(this.mapSpecInfo, t.mapSpecInfo));
	}

	public int hashCode()
	{
		int result = 0;
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Object.clone makes a shallow copy, so rspComm and mapSpecInfo are the same objects
			// in the original and the copy.
			o = super.clone();
		}catch (CloneNotSupportedException e)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Field order and tags 0 to 6 form the wire layout. They must stay in step with readFrom,
		// or a peer will read values into the wrong fields.
		_os.write(rspComm, 0);
		_os.write(iTotal, 1);
		_os.write(iDupNum, 2);
		_os.write(sAlbumId, 3);
		_os.write(sPhotoId, 4);
		_os.write(sUrl, 5);
		_os.write(mapSpecInfo, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_rspComm == null)
		{
			cache_rspComm = new stRspComm();
		}
		// Every field is read with the required flag set, in the same tag order that writeTo uses.
		rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		// For primitive fields the current value only tells the stream the type. On a fresh object
		// iTotal and iDupNum are 0 before the read.
		iTotal = _is.read(iTotal, 1, true);
		iDupNum = _is.read(iDupNum, 2, true);
		sAlbumId = _is.readString(3, true);
		sPhotoId = _is.readString(4, true);
		sUrl = _is.readString(5, true);
		if (cache_mapSpecInfo == null)
		{
			// sample entry tells the stream the map's key and value types
			cache_mapSpecInfo = new HashMap();
			Long specKey = 0l;
			stPhotoSepcInfo specInfo = new stPhotoSepcInfo();
			cache_mapSpecInfo.put(specKey, specInfo);
		}
		// The map returned by the stream is stored in mapSpecInfo, not the shared template.
		mapSpecInfo = (Map) _is.read(cache_mapSpecInfo, 6, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		// Appends each field with its name to _os at the given indent level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
		_ds.display(iTotal, "iTotal");
		_ds.display(iDupNum, "iDupNum");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(sPhotoId, "sPhotoId");
		_ds.display(sUrl, "sUrl");
		_ds.display(mapSpecInfo, "mapSpecInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field except mapSpecInfo passes true, so a separator follows each value but the
		// last.
		_ds.displaySimple(rspComm, true);
		_ds.displaySimple(iTotal, true);
		_ds.displaySimple(iDupNum, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(sPhotoId, true);
		_ds.displaySimple(sUrl, true);
		_ds.displaySimple(mapSpecInfo, false);
	}

}
