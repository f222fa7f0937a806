/*
 * Request struct of eight fields encoded with JCE tags 0 through 7: a stReqComm, two strings, a
 * raw Map, two strings, an int and a string. Tags 0 to 2 are written unconditionally and required
 * on read. The map and three of the strings are skipped on write when null and read as optional.
 * Two static templates, one for the nested struct and one for the map, are built on the first
 * decode and shared by all instances. display and displaySimple walk the fields in tag order.
 */
package upp;

public final class stDelPhotoMd5Req extends com.qq.taf.jce.JceStruct implements Cloneable
{

	static stReqComm cache_reqComm;
	/**
	 * Raw-typed map template; readFrom fills it with one sample entry before its first use.
	 */
	static java.util.Map cache_mapPhotoIds;

	public java.lang.String className()
	{
		return "upp.stDelPhotoMd5Req";
	}
	public java.lang.String fullClassName()
	{
		return "upp.stDelPhotoMd5Req";
	}

	public stDelPhotoMd5Req()
	{

	}


	/**
	 * Stores each argument as given; the map reference itself is kept.
	 */
	public stDelPhotoMd5Req(stReqComm reqComm ,
	                        java.lang.String sAlbumId ,
	                        java.lang.String sPhotoId ,
	                        java.util.Map mapPhotoIds ,
	                        java.lang.String sBatchId ,
	                        java.lang.String sGrpSign ,
	                        int iDelType ,
	                        java.lang.String sFeedId )
	{
		this.reqComm=reqComm;
		this.sAlbumId=sAlbumId;
		this.sPhotoId=sPhotoId;
		this.mapPhotoIds=mapPhotoIds;
		this.sBatchId=sBatchId;
		this.sGrpSign=sGrpSign;
		this.iDelType=iDelType;
		this.sFeedId=sFeedId;

	}
	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm=reqComm;

	}

	public java.lang.String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(java.lang.String sAlbumId)
	{
		this.sAlbumId=sAlbumId;

	}

	public java.lang.String getSPhotoId()
	{
		return sPhotoId;
	}

	public void setSPhotoId(java.lang.String sPhotoId)
	{
		this.sPhotoId=sPhotoId;

	}

	public java.util.Map getMapPhotoIds()
	{
		return mapPhotoIds;
	}

	/**
	 * Stores the reference itself, so later changes to the caller's map show up in the next
	 * writeTo.
	 */
	public void setMapPhotoIds(java.util.Map mapPhotoIds)
	{
		this.mapPhotoIds=mapPhotoIds;

	}

	public java.lang.String getSBatchId()
	{
		return sBatchId;
	}

	public void setSBatchId(java.lang.String sBatchId)
	{
		this.sBatchId=sBatchId;

	}

	public java.lang.String getSGrpSign()
	{
		return sGrpSign;
	}

	public void setSGrpSign(java.lang.String sGrpSign)
	{
		this.sGrpSign=sGrpSign;

	}

	public int getIDelType()
	{
		return iDelType;
	}

	public void setIDelType(int iDelType)
	{
		this.iDelType=iDelType;

	}

	public java.lang.String getSFeedId()
	{
		return sFeedId;
	}

	public void setSFeedId(java.lang.String sFeedId)
	{
		this.sFeedId=sFeedId;

	}

	@Override
	public boolean equals(java.lang.Object other)
	{
		if (other == null)
		{
			return false;
		}
		stDelPhotoMd5Req that = (stDelPhotoMd5Req) other;
		// All eight fields must match; the map comparison is delegated to JceUtil.equals.
		return (com.qq.taf.jce.JceUtil.equals(this.reqComm, that.reqComm))
				&& (com.qq.taf.jce.JceUtil.equals(this.sAlbumId, that.sAlbumId))
				&& (com.qq.taf.jce.JceUtil.equals(this.sPhotoId, that.sPhotoId))
				&& (com.qq.taf.jce.JceUtil.equals(this.mapPhotoIds, that.mapPhotoIds))
				&& (com.qq.taf.jce.JceUtil.equals(this.sBatchId, that.sBatchId))
				&& (com.qq.taf.jce.JceUtil.equals(this.sGrpSign, that.sGrpSign))
				&& (com.qq.taf.jce.JceUtil.equals(this.iDelType, that.iDelType))
				&& (com.qq.taf.jce.JceUtil.equals(this.sFeedId, that.sFeedId));
	}

	@Override
	public int hashCode()
	{
		try
		{
			// Each call prints a stack trace and returns 0 for every instance.
			throw new java.lang.Exception("Need define key first!");
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public java.lang.Object clone()
	{
		java.lang.Object o = null;
		try
		{
			o = super.clone();
		}
		catch (java.lang.CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// Tags must match readFrom exactly; tags 0 to 2 and tag 6 have no null guard.
		_os.write(this.reqComm, 0);
		_os.write(this.sAlbumId, 1);
		_os.write(this.sPhotoId, 2);
		// mapPhotoIds defaults to null, so tag 3 is left out of the output unless a map is set.
		if(null != this.mapPhotoIds)
		{
			_os.write(this.mapPhotoIds, 3);
		}
		if(null != this.sBatchId)
		{
			_os.write(this.sBatchId, 4);
		}
		if(null != this.sGrpSign)
		{
			_os.write(this.sGrpSign, 5);
		}
		// iDelType is a primitive and is always written, between the optional tags 5 and 7.
		_os.write(this.iDelType, 6);
		if(null != this.sFeedId)
		{
			_os.write(this.sFeedId, 7);
		}
	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Struct template for tag 0, created on the first decode.
		if (cache_reqComm == null)
		{
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.sAlbumId = _is.readString(1, true);
		this.sPhotoId = _is.readString(2, true);
		// The map template is built once and reused by every later decode of any instance.
		if (cache_mapPhotoIds == null)
		{
			// sample entry tells the stream the map's key and value types
			cache_mapPhotoIds = new java.util.HashMap();
			cache_mapPhotoIds.put("", "");
		}
		// Read as optional, matching writeTo, which leaves tag 3 out when the map is null.
		this.mapPhotoIds = (java.util.Map) _is.read(cache_mapPhotoIds, 3, false);
		this.sBatchId = _is.readString(4, false);
		this.sGrpSign = _is.readString(5, false);
		// The current iDelType is passed as the default for an absent tag 6, so a fresh object
		// keeps 0.
		this.iDelType = _is.read(this.iDelType, 6, false);
		this.sFeedId = _is.readString(7, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.sAlbumId, "sAlbumId");
		_ds.display(this.sPhotoId, "sPhotoId");
		_ds.display(this.mapPhotoIds, "mapPhotoIds");
		_ds.display(this.sBatchId, "sBatchId");
		_ds.display(this.sGrpSign, "sGrpSign");
		_ds.display(this.iDelType, "iDelType");
		_ds.display(this.sFeedId, "sFeedId");
	}

	@Override
	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.sAlbumId, true);
		_ds.displaySimple(this.sPhotoId, true);
		// Each field passes true except sFeedId, the last, which passes false.
		_ds.displaySimple(this.mapPhotoIds, true);
		_ds.displaySimple(this.sBatchId, true);
		_ds.displaySimple(this.sGrpSign, true);
		_ds.displaySimple(this.iDelType, true);
		_ds.displaySimple(this.sFeedId, false);
	}

	public stReqComm reqComm = null;
	public java.lang.String sAlbumId = "";
	public java.lang.String sPhotoId = "";
	/**
	 * Unlike the string fields, the map starts null, so a fresh instance encodes without tag 3.
	 */
	public java.util.Map mapPhotoIds = null;
	public java.lang.String sBatchId = "";
	public java.lang.String sGrpSign = "";
	public int iDelType = 0;
	public java.lang.String sFeedId = "";
}
