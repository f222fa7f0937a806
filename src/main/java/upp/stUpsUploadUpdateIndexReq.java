/*
 * Bundles a request made of a stReqComm, a stUppUser, a stUppAlbum, an album id string, a long and
 * a map, and serializes them as JCE tags 0 to 5 in that order. readFrom requires tags 0 to 3 and
 * treats 4 and 5 as optional. This matches writeTo, which drops tag 5 when mapExt is null. The
 * three nested structs and the map decode against static prototypes created on the first readFrom
 * and shared by every instance.
 */
package upp;

import java.util.HashMap;
import java.util.Map;

public final class stUpsUploadUpdateIndexReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public String className()
	{
		return "upp.stUpsUploadUpdateIndexReq";
	}

	public String fullClassName()
	{
		return "upp.stUpsUploadUpdateIndexReq";
	}


	/**
	 * 
	 * 请求基础数据
	 * 
	 */
	public stReqComm reqComm = null;

	/**
	 * 
	 * 用户基本信息
	 * 
	 */
	public stUppUser stUser = null;

	/**
	 * 
	 * 相册信息，包含相册的基础信息和上传的图片信息
	 * 
	 */
	public stUppAlbum stAlbum = null;

	/**
	 * 
	 * 相册id
	 * 
	 */
	public String stAlbumId = "";

	/**
	 * 
	 * 视频相关
	 * 
	 */
	public long iMovie = 0L;

	/**
	 * 
	 * 业务扩展部分
	 * 
	 */
	public Map mapExt = null;

	public stUpsUploadUpdateIndexReq()
	{
	}

	/**
	 * Keeps every argument by reference, including the nested structs, so later changes to those
	 * objects show through this request.
	 */
	public stUpsUploadUpdateIndexReq(stReqComm reqComm, stUppUser stUser, stUppAlbum stAlbum, String stAlbumId, long iMovie, Map mapExt)
	{
		this.reqComm = reqComm;
		this.stUser = stUser;
		this.stAlbum = stAlbum;
		this.stAlbumId = stAlbumId;
		this.iMovie = iMovie;
		this.mapExt = mapExt;
	}

	public stReqComm getReqComm()
	{
		return this.reqComm;
	}
	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public stUppUser getStUser()
	{
		return this.stUser;
	}
	public void setStUser(stUppUser stUser)
	{
		this.stUser = stUser;
	}

	public stUppAlbum getStAlbum()
	{
		return this.stAlbum;
	}
	public void setStAlbum(stUppAlbum stAlbum)
	{
		this.stAlbum = stAlbum;
	}

	public String getStAlbumId()
	{
		return this.stAlbumId;
	}
	public void setStAlbumId(String stAlbumId)
	{
		this.stAlbumId = stAlbumId;
	}

	public long getIMovie()
	{
		return this.iMovie;
	}
	public void setIMovie(long iMovie)
	{
		this.iMovie = iMovie;
	}

	public Map getMapExt()
	{
		return this.mapExt;
	}
	public void setMapExt(Map mapExt)
	{
		this.mapExt = mapExt;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		// The argument must be a stUpsUploadUpdateIndexReq for this cast to succeed; the nested
		// structs and other fields are then compared through JceUtil.equals in tag order.
		stUpsUploadUpdateIndexReq t = (stUpsUploadUpdateIndexReq) o;
		return (
				com.qq.taf.jce.JceUtil.equals(this.reqComm, t.reqComm))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.stUser, t.stUser))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.stAlbum, t.stAlbum))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.stAlbumId, t.stAlbumId))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iMovie, t.iMovie))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.mapExt, t.mapExt));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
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
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Example: with mapExt null only tags 0 through 4 go out, and the optional read of tag 5 lets
	 * that message decode.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.reqComm, 0);
		_os.write(this.stUser, 1);
		_os.write(this.stAlbum, 2);
		_os.write(this.stAlbumId, 3);
		_os.write(this.iMovie, 4);
		if (null != this.mapExt) {
			_os.write(this.mapExt, 5);
		}
	}

	/**
	 * One shared prototype per nested type, built lazily on the first readFrom and reused by all
	 * later reads.
	 */
	static stReqComm cache_reqComm;
	static stUppUser cache_stUser;
	static stUppAlbum cache_stAlbum;
	static Map cache_mapExt;

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		
		if (cache_reqComm == null)
		{
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		
		if (cache_stUser == null)
		{
			cache_stUser = new stUppUser();
		}
		this.stUser = (stUppUser) _is.read(cache_stUser, 1, true);
		
		if (cache_stAlbum == null)
		{
			cache_stAlbum = new stUppAlbum();
		}
		this.stAlbum = (stUppAlbum) _is.read(cache_stAlbum, 2, true);
		// The album id needs no prototype because it is read straight as a string.
		this.stAlbumId = _is.readString(3, true);
		// Optional: the current iMovie, 0 on a fresh object, is passed in as the value the read
		// can fall back to when tag 4 is missing.
		this.iMovie = _is.read(this.iMovie, 4, false);
		
		if (cache_mapExt == null)
		{
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		this.mapExt = (Map) _is.read(cache_mapExt, 5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.stUser, "stUser");
		_ds.display(this.stAlbum, "stAlbum");
		_ds.display(this.stAlbumId, "stAlbumId");
		_ds.display(this.iMovie, "iMovie");
		_ds.display(this.mapExt, "mapExt");
	}

	/**
	 * Prints values without labels in tag order, with the flag false only for mapExt, the last
	 * field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.stUser, true);
		_ds.displaySimple(this.stAlbum, true);
		_ds.displaySimple(this.stAlbumId, true);
		_ds.displaySimple(this.iMovie, true);
		_ds.displaySimple(this.mapExt, false);
	}

}
