/*
 * Holds one user record (an id string, seven long values and two maps) and moves it to and from
 * the JCE tagged stream format. writeTo emits the fields under tags 0 to 9 in declaration order,
 * and readFrom reads them back by the same numbers, so a tag change in one method must be made in
 * the other. Every tag but 9 is required on read, and writeTo leaves tag 9 out only when
 * mapAlbumToCnt is null. The two maps decode against static prototype maps that readFrom builds
 * once and all instances then share.
 */
package upp;

import java.util.HashMap;
import java.util.Map;

public final class stUppUser extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * className and fullClassName return the same package-qualified string.
	 */
	public String className()
	{
		return "upp.stUppUser";
	}

	public String fullClassName()
	{
		return "upp.stUppUser";
	}


	/**
	 * 
	 * 用户id
	 * 
	 */
	public String sUserId = "";

	/**
	 * 
	 * 创建时间
	 * 
	 */
	public long iCreateTime = 0L;

	/**
	 * 
	 * 此用户使用的总空间大小
	 * 
	 */
	public long iDiskUsed = 0L;

	/**
	 * 
	 * 最后一次上传图片时间
	 * 
	 */
	public long iLastUploadTime = 0L;

	/**
	 * 
	 * 最后一次写入的时间
	 * 
	 */
	public long iLastModifyTime = 0L;

	/**
	 * 
	 * 当前此用户下所有相册图片总数
	 * 
	 */
	public long iPhotoTotal = 0L;

	/**
	 * 
	 * 日常相册图片总数
	 * 
	 */
	public long iPhotoCnt = 0L;

	/**
	 * 
	 * 相册总数
	 * 
	 */
	public long iAlbumCnt = 0L;

	/**
	 * 
	 * 扩展
	 * 
	 */
	public Map mapExt = null;

	/**
	 * 
	 * 各个相册图片数
	 * 
	 */
	public Map mapAlbumToCnt = null;

	public stUppUser()
	{
	}

	/**
	 * Stores each argument by reference, so the two maps stay shared with the caller and a null
	 * argument is kept as null.
	 */
	public stUppUser(String sUserId, long iCreateTime, long iDiskUsed, long iLastUploadTime, long iLastModifyTime, long iPhotoTotal, long iPhotoCnt, long iAlbumCnt, Map mapExt, Map mapAlbumToCnt)
	{
		this.sUserId = sUserId;
		this.iCreateTime = iCreateTime;
		this.iDiskUsed = iDiskUsed;
		this.iLastUploadTime = iLastUploadTime;
		this.iLastModifyTime = iLastModifyTime;
		this.iPhotoTotal = iPhotoTotal;
		this.iPhotoCnt = iPhotoCnt;
		this.iAlbumCnt = iAlbumCnt;
		this.mapExt = mapExt;
		this.mapAlbumToCnt = mapAlbumToCnt;
	}

	public String getSUserId()
	{
		return this.sUserId;
	}
	public void setSUserId(String sUserId)
	{
		this.sUserId = sUserId;
	}

	public long getICreateTime()
	{
		return this.iCreateTime;
	}
	public void setICreateTime(long iCreateTime)
	{
		this.iCreateTime = iCreateTime;
	}

	public long getIDiskUsed()
	{
		return this.iDiskUsed;
	}
	public void setIDiskUsed(long iDiskUsed)
	{
		this.iDiskUsed = iDiskUsed;
	}

	public long getILastUploadTime()
	{
		return this.iLastUploadTime;
	}
	public void setILastUploadTime(long iLastUploadTime)
	{
		this.iLastUploadTime = iLastUploadTime;
	}

	public long getILastModifyTime()
	{
		return this.iLastModifyTime;
	}
	public void setILastModifyTime(long iLastModifyTime)
	{
		this.iLastModifyTime = iLastModifyTime;
	}

	public long getIPhotoTotal()
	{
		return this.iPhotoTotal;
	}
	public void setIPhotoTotal(long iPhotoTotal)
	{
		this.iPhotoTotal = iPhotoTotal;
	}

	public long getIPhotoCnt()
	{
		return this.iPhotoCnt;
	}
	public void setIPhotoCnt(long iPhotoCnt)
	{
		this.iPhotoCnt = iPhotoCnt;
	}

	public long getIAlbumCnt()
	{
		return this.iAlbumCnt;
	}
	public void setIAlbumCnt(long iAlbumCnt)
	{
		this.iAlbumCnt = iAlbumCnt;
	}

	public Map getMapExt()
	{
		return this.mapExt;
	}
	public void setMapExt(Map mapExt)
	{
		this.mapExt = mapExt;
	}

	public Map getMapAlbumToCnt()
	{
		return this.mapAlbumToCnt;
	}
	public void setMapAlbumToCnt(Map mapAlbumToCnt)
	{
		this.mapAlbumToCnt = mapAlbumToCnt;
	}

	/**
	 * Any non-null argument is cast to stUppUser before comparing, so callers must pass this type.
	 * The ten fields are checked in declaration order through JceUtil.equals, stopping at the
	 * first mismatch.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		stUppUser t = (stUppUser) o;
		return (
				com.qq.taf.jce.JceUtil.equals(this.sUserId, t.sUserId))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iCreateTime, t.iCreateTime))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iDiskUsed, t.iDiskUsed))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iLastUploadTime, t.iLastUploadTime))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iLastModifyTime, t.iLastModifyTime))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iPhotoTotal, t.iPhotoTotal))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iPhotoCnt, t.iPhotoCnt))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iAlbumCnt, t.iAlbumCnt))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.mapExt, t.mapExt))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.mapAlbumToCnt, t.mapAlbumToCnt));
	}

	/**
	 * Every call creates, catches and prints a stack trace for an exception, then returns 0, so
	 * all instances share one hash value.
	 */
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

	/**
	 * The catch is marked unreachable because the class implements Cloneable; if it were reached
	 * with assertions disabled, the method would return null.
	 */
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
	 * Example: with mapAlbumToCnt null, tags 0 through 8 are written and tag 9 is left out, which
	 * readFrom accepts because its tag 9 read is optional.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.sUserId, 0);
		_os.write(this.iCreateTime, 1);
		_os.write(this.iDiskUsed, 2);
		_os.write(this.iLastUploadTime, 3);
		_os.write(this.iLastModifyTime, 4);
		_os.write(this.iPhotoTotal, 5);
		_os.write(this.iPhotoCnt, 6);
		_os.write(this.iAlbumCnt, 7);
		_os.write(this.mapExt, 8);
		if (null != this.mapAlbumToCnt) {
			_os.write(this.mapAlbumToCnt, 9);
		}
	}

	/**
	 * Static prototypes shared by every instance; each is built on the first readFrom that needs
	 * it and reused afterwards.
	 */
	static Map cache_mapExt;
	static Map cache_mapAlbumToCnt;

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		this.sUserId = _is.readString(0, true);
		// Each long read passes the field's current value as the first argument, which selects the
		// long overload; tags 1 to 7 are all required.
		this.iCreateTime = _is.read(this.iCreateTime, 1, true);
		this.iDiskUsed = _is.read(this.iDiskUsed, 2, true);
		this.iLastUploadTime = _is.read(this.iLastUploadTime, 3, true);
		this.iLastModifyTime = _is.read(this.iLastModifyTime, 4, true);
		this.iPhotoTotal = _is.read(this.iPhotoTotal, 5, true);
		this.iPhotoCnt = _is.read(this.iPhotoCnt, 6, true);
		this.iAlbumCnt = _is.read(this.iAlbumCnt, 7, true);
		
		// The prototype holds one sample entry, a String key with a String value, which gives the
		// stream the entry types to decode tag 8 as.
		if (cache_mapExt == null)
		{
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		this.mapExt = (Map) _is.read(cache_mapExt, 8, true);
		
		if (cache_mapAlbumToCnt == null)
		{
			// Here the sample entry pairs a String key with an Integer value, so tag 9 is read as
			// a String-to-Integer map.
			cache_mapAlbumToCnt = new HashMap();
			cache_mapAlbumToCnt.put("", Integer.valueOf(0));
		}
		// Optional read: a message without tag 9, such as one written while mapAlbumToCnt was
		// null, still decodes.
		this.mapAlbumToCnt = (Map) _is.read(cache_mapAlbumToCnt, 9, false);
	}

	/**
	 * Renders every field with its name label into the StringBuilder at the given level.
	 */
	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.sUserId, "sUserId");
		_ds.display(this.iCreateTime, "iCreateTime");
		_ds.display(this.iDiskUsed, "iDiskUsed");
		_ds.display(this.iLastUploadTime, "iLastUploadTime");
		_ds.display(this.iLastModifyTime, "iLastModifyTime");
		_ds.display(this.iPhotoTotal, "iPhotoTotal");
		_ds.display(this.iPhotoCnt, "iPhotoCnt");
		_ds.display(this.iAlbumCnt, "iAlbumCnt");
		_ds.display(this.mapExt, "mapExt");
		_ds.display(this.mapAlbumToCnt, "mapAlbumToCnt");
	}

	/**
	 * Renders the values without labels, in tag order; the flag is true for every field but the
	 * last, mapAlbumToCnt.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(this.sUserId, true);
		_ds.displaySimple(this.iCreateTime, true);
		_ds.displaySimple(this.iDiskUsed, true);
		_ds.displaySimple(this.iLastUploadTime, true);
		_ds.displaySimple(this.iLastModifyTime, true);
		_ds.displaySimple(this.iPhotoTotal, true);
		_ds.displaySimple(this.iPhotoCnt, true);
		_ds.displaySimple(this.iAlbumCnt, true);
		_ds.displaySimple(this.mapExt, true);
		_ds.displaySimple(this.mapAlbumToCnt, false);
	}

}
