/*
 * Request struct of nine fields encoded with JCE tags 0 through 8 in declaration order: a
 * stReqComm, two strings, an int, four more strings and a long. writeTo and readFrom share this
 * tag numbering. Tags 0 to 2 are required on read and the rest are optional. The four strings at
 * tags 4 to 7 are skipped on write when null. A static stReqComm template, built on the first
 * decode, is shared by all instances.
 */
package upp;

public final class stDelCommentReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	static stReqComm cache_reqComm;

	public java.lang.String className()
	{
		return "upp.stDelCommentReq";
	}
	public java.lang.String fullClassName()
	{
		return "upp.stDelCommentReq";
	}

	public stDelCommentReq()
	{

	}


	/**
	 * Stores each argument as given, in tag order; passing null for any of the four strings from
	 * sAlbumId on makes writeTo omit that tag.
	 */
	public stDelCommentReq(stReqComm reqComm ,
	                       java.lang.String sKey ,
	                       java.lang.String sCommentId ,
	                       int iCommentType ,
	                       java.lang.String sAlbumId ,
	                       java.lang.String sGrpSign ,
	                       java.lang.String sBatchId ,
	                       java.lang.String sFeedId ,
	                       long iOwnerUin )
	{
		this.reqComm=reqComm;
		this.sKey=sKey;
		this.sCommentId=sCommentId;
		this.iCommentType=iCommentType;
		this.sAlbumId=sAlbumId;
		this.sGrpSign=sGrpSign;
		this.sBatchId=sBatchId;
		this.sFeedId=sFeedId;
		this.iOwnerUin=iOwnerUin;

	}
	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm=reqComm;

	}

	public java.lang.String getSKey()
	{
		return sKey;
	}

	public void setSKey(java.lang.String sKey)
	{
		this.sKey=sKey;

	}

	public java.lang.String getSCommentId()
	{
		return sCommentId;
	}

	public void setSCommentId(java.lang.String sCommentId)
	{
		this.sCommentId=sCommentId;

	}

	public int getICommentType()
	{
		return iCommentType;
	}

	public void setICommentType(int iCommentType)
	{
		this.iCommentType=iCommentType;

	}

	public java.lang.String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(java.lang.String sAlbumId)
	{
		this.sAlbumId=sAlbumId;

	}

	public java.lang.String getSGrpSign()
	{
		return sGrpSign;
	}

	public void setSGrpSign(java.lang.String sGrpSign)
	{
		this.sGrpSign=sGrpSign;

	}

	public java.lang.String getSBatchId()
	{
		return sBatchId;
	}

	public void setSBatchId(java.lang.String sBatchId)
	{
		this.sBatchId=sBatchId;

	}

	public java.lang.String getSFeedId()
	{
		return sFeedId;
	}

	public void setSFeedId(java.lang.String sFeedId)
	{
		this.sFeedId=sFeedId;

	}

	public long getIOwnerUin()
	{
		return iOwnerUin;
	}

	public void setIOwnerUin(long iOwnerUin)
	{
		this.iOwnerUin=iOwnerUin;

	}

	@Override
	public boolean equals(java.lang.Object other)
	{
		if (other == null)
		{
			return false;
		}
		stDelCommentReq that = (stDelCommentReq) other;
		// Compares all nine fields in tag order and stops at the first mismatch.
		return (com.qq.taf.jce.JceUtil.equals(this.reqComm, that.reqComm))
				&& (com.qq.taf.jce.JceUtil.equals(this.sKey, that.sKey))
				&& (com.qq.taf.jce.JceUtil.equals(this.sCommentId, that.sCommentId))
				&& (com.qq.taf.jce.JceUtil.equals(this.iCommentType, that.iCommentType))
				&& (com.qq.taf.jce.JceUtil.equals(this.sAlbumId, that.sAlbumId))
				&& (com.qq.taf.jce.JceUtil.equals(this.sGrpSign, that.sGrpSign))
				&& (com.qq.taf.jce.JceUtil.equals(this.sBatchId, that.sBatchId))
				&& (com.qq.taf.jce.JceUtil.equals(this.sFeedId, that.sFeedId))
				&& (com.qq.taf.jce.JceUtil.equals(this.iOwnerUin, that.iOwnerUin));
	}

	@Override
	public int hashCode()
	{
		try
		{
			// Every call prints a stack trace and returns 0, whatever the field values.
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
		// Tags 0 to 3 and tag 8 are written without a null guard; iCommentType and iOwnerUin are
		// primitives and cannot be null.
		_os.write(this.reqComm, 0);
		_os.write(this.sKey, 1);
		_os.write(this.sCommentId, 2);
		_os.write(this.iCommentType, 3);
		// The optional strings at tags 4 to 7 are omitted when null. For example, after
		// setSBatchId(null) the output holds tags 0 to 5, 7 and 8, with no tag 6.
		if(null != this.sAlbumId)
		{
			_os.write(this.sAlbumId, 4);
		}
		if(null != this.sGrpSign)
		{
			_os.write(this.sGrpSign, 5);
		}
		if(null != this.sBatchId)
		{
			_os.write(this.sBatchId, 6);
		}
		if(null != this.sFeedId)
		{
			_os.write(this.sFeedId, 7);
		}
		_os.write(this.iOwnerUin, 8);
	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Template for tag 0, created on the first decode and then shared through the static
		// field.
		if (cache_reqComm == null)
		{
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		// The true flag marks tags 1 and 2 as required; from tag 3 on, every read passes false.
		this.sKey = _is.readString(1, true);
		this.sCommentId = _is.readString(2, true);
		// The current field value is passed as the default the stream returns when tag 3 is
		// absent, so a missing tag leaves 0 on a fresh object.
		this.iCommentType = _is.read(this.iCommentType, 3, false);
		this.sAlbumId = _is.readString(4, false);
		this.sGrpSign = _is.readString(5, false);
		this.sBatchId = _is.readString(6, false);
		this.sFeedId = _is.readString(7, false);
		// Same pattern as tag 3: an absent tag 8 leaves iOwnerUin at its current value.
		this.iOwnerUin = _is.read(this.iOwnerUin, 8, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.sKey, "sKey");
		_ds.display(this.sCommentId, "sCommentId");
		_ds.display(this.iCommentType, "iCommentType");
		_ds.display(this.sAlbumId, "sAlbumId");
		_ds.display(this.sGrpSign, "sGrpSign");
		_ds.display(this.sBatchId, "sBatchId");
		_ds.display(this.sFeedId, "sFeedId");
		_ds.display(this.iOwnerUin, "iOwnerUin");
	}

	@Override
	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		// Every field passes true except the last, iOwnerUin, which passes false.
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.sKey, true);
		_ds.displaySimple(this.sCommentId, true);
		_ds.displaySimple(this.iCommentType, true);
		_ds.displaySimple(this.sAlbumId, true);
		_ds.displaySimple(this.sGrpSign, true);
		_ds.displaySimple(this.sBatchId, true);
		_ds.displaySimple(this.sFeedId, true);
		_ds.displaySimple(this.iOwnerUin, false);
	}

	public stReqComm reqComm = null;
	/**
	 * The strings start as empty strings, so a fresh instance writes all four optional strings;
	 * only nulls set explicitly are skipped.
	 */
	public java.lang.String sKey = "";
	public java.lang.String sCommentId = "";
	public int iCommentType = 0;
	public java.lang.String sAlbumId = "";
	public java.lang.String sGrpSign = "";
	public java.lang.String sBatchId = "";
	public java.lang.String sFeedId = "";
	public long iOwnerUin = 0L;
}
