/*
 * Defines the request record for updating a movie photo index: a common request header, a login
 * type, an album id, a photo id and a map of fields to update. writeTo writes them under JCE tags
 * 0 to 4 in declaration order, and readFrom reads the same tags back in the same order, all marked
 * required. Two static templates are shared by every instance. cache_reqComm fixes the header
 * class, and cache_mapMovie fixes the map's key and value types for the decoder. display and
 * displaySimple print the five fields in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * 	UpdateMoviePhotoIndex
 *        
 */
public final class stUpdateMoviePhotoIndexReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * ^_^ 请求包通用结构
	 *            
	 */
	public stReqComm reqComm = null;

	/**
	 * 用户登录类型
	 *            
	 */
	public long logintype = 0L;

	/**
	 * 相册id
	 *            
	 */
	public String sAlbumId = "";

	/**
	 * 图片id
	 *            
	 */
	public String sPhotoId = "";

	/**
	 * 更新字段
	 *            
	 */
	public Map mapMovie = null;

	public stUpdateMoviePhotoIndexReq()
	{
	}

	/**
	 * Keeps the given map reference as passed, so later changes by the caller show through this
	 * field.
	 */
	public stUpdateMoviePhotoIndexReq(stReqComm reqComm, long logintype, String sAlbumId, String sPhotoId, Map mapMovie)
	{
		this.reqComm = reqComm;
		this.logintype = logintype;
		this.sAlbumId = sAlbumId;
		this.sPhotoId = sPhotoId;
		this.mapMovie = mapMovie;
	}

	public String className()
	{
		return "upp.stUpdateMoviePhotoIndexReq";
	}

	public String fullClassName()
	{
		return "upp.stUpdateMoviePhotoIndexReq";
	}

	public stReqComm getReqComm()
	{
		return this.reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public long getLogintype()
	{
		return this.logintype;
	}

	public void setLogintype(long logintype)
	{
		this.logintype = logintype;
	}

	public String getSAlbumId()
	{
		return this.sAlbumId;
	}

	public void setSAlbumId(String sAlbumId)
	{
		this.sAlbumId = sAlbumId;
	}

	public String getSPhotoId()
	{
		return this.sPhotoId;
	}

	public void setSPhotoId(String sPhotoId)
	{
		this.sPhotoId = sPhotoId;
	}

	public Map getMapMovie()
	{
		return this.mapMovie;
	}

	public void setMapMovie(Map mapMovie)
	{
		this.mapMovie = mapMovie;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		stUpdateMoviePhotoIndexReq p = (stUpdateMoviePhotoIndexReq) o;
		// The map is compared as a whole through JceUtil, along with the other four fields.
		return (com.qq.taf.jce.JceUtil.equals(this.reqComm, p.reqComm)) && (com.qq.taf.jce.JceUtil.equals(this.logintype, p.logintype)) && (com.qq.taf.jce.JceUtil.equals(this.sAlbumId, p.sAlbumId)) && (com.qq.taf.jce.JceUtil.equals(this.sPhotoId, p.sPhotoId)) && (com.qq.taf.jce.JceUtil.equals(this.mapMovie, p.mapMovie));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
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
		catch (CloneNotSupportedException e)
		{
			assert (false);
		}
		return o;
	}

	/**
	 * Tag numbers here must match readFrom field for field, or decoded values land in the wrong
	 * fields.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.reqComm, 0);
		_os.write(this.logintype, 1);
		_os.write(this.sAlbumId, 2);
		_os.write(this.sPhotoId, 3);
		_os.write(this.mapMovie, 4);
	}

	static stReqComm cache_reqComm = new stReqComm();
	/**
	 * Filled once by the static block below, and only read after that.
	 */
	static Map cache_mapMovie;

	/**
	 * Runs once at class load and places one String-to-String entry in the map, giving the decoder
	 * the key and value types for tag 4.
	 */
	static
	{
		if (cache_mapMovie == null)
		{
			cache_mapMovie = new HashMap();
			cache_mapMovie.put("", "");
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);

		// The current logintype is passed in as the fallback value, but the tag is required, so
		// the value comes from the stream.
		this.logintype = _is.read(this.logintype, 1, true);

		this.sAlbumId = _is.readString(2, true);

		this.sPhotoId = _is.readString(3, true);

		// Decodes a new map, shaped by the template's entry types, and assigns it to mapMovie.
		this.mapMovie = (Map) _is.read(cache_mapMovie, 4, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.logintype, "logintype");
		_ds.display(this.sAlbumId, "sAlbumId");
		_ds.display(this.sPhotoId, "sPhotoId");
		_ds.display(this.mapMovie, "mapMovie");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.logintype, true);
		_ds.displaySimple(this.sAlbumId, true);
		_ds.displaySimple(this.sPhotoId, true);
		// The trailing flag is true for every field except the last one.
		_ds.displaySimple(this.mapMovie, false);
	}
}
