/*
 * Holds a message of five strings and two longs and serializes them as JCE tags 0 to 6. The first
 * three strings, tags 0 to 2, are required on read, and the remaining four fields are optional.
 * writeTo skips fake_pic_id and sUUID when they are null but always writes both longs. With no
 * struct or map fields, readFrom needs no static prototypes.
 */
package upp;

public final class stUrlMsgReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public String className()
	{
		return "upp.stUrlMsgReq";
	}

	public String fullClassName()
	{
		return "upp.stUrlMsgReq";
	}


	/**
	 * 
	 * 消息的URL
	 * 
	 */
	public String sFwdUrl = "";

	/**
	 * 
	 * 消息的标题
	 * 
	 */
	public String sTitle = "";

	/**
	 * 
	 * 消息的描述
	 * 
	 */
	public String sDesc = "";

	public String fake_pic_id = "";

	public String sUUID = "";

	/**
	 * 
	 * 上传时间
	 * 
	 */
	public long iUploadTime = 0L;

	public long iGroupUin = 0L;

	public stUrlMsgReq()
	{
	}

	/**
	 * Stores each argument as given; passing null for fake_pic_id or sUUID makes writeTo leave tag
	 * 3 or tag 4 out.
	 */
	public stUrlMsgReq(String sFwdUrl, String sTitle, String sDesc, String fake_pic_id, String sUUID, long iUploadTime, long iGroupUin)
	{
		this.sFwdUrl = sFwdUrl;
		this.sTitle = sTitle;
		this.sDesc = sDesc;
		this.fake_pic_id = fake_pic_id;
		this.sUUID = sUUID;
		this.iUploadTime = iUploadTime;
		this.iGroupUin = iGroupUin;
	}

	public String getSFwdUrl()
	{
		return this.sFwdUrl;
	}
	public void setSFwdUrl(String sFwdUrl)
	{
		this.sFwdUrl = sFwdUrl;
	}

	public String getSTitle()
	{
		return this.sTitle;
	}
	public void setSTitle(String sTitle)
	{
		this.sTitle = sTitle;
	}

	public String getSDesc()
	{
		return this.sDesc;
	}
	public void setSDesc(String sDesc)
	{
		this.sDesc = sDesc;
	}

	public String getFake_pic_id()
	{
		return this.fake_pic_id;
	}
	public void setFake_pic_id(String fake_pic_id)
	{
		this.fake_pic_id = fake_pic_id;
	}

	public String getSUUID()
	{
		return this.sUUID;
	}
	public void setSUUID(String sUUID)
	{
		this.sUUID = sUUID;
	}

	public long getIUploadTime()
	{
		return this.iUploadTime;
	}
	public void setIUploadTime(long iUploadTime)
	{
		this.iUploadTime = iUploadTime;
	}

	public long getIGroupUin()
	{
		return this.iGroupUin;
	}
	public void setIGroupUin(long iGroupUin)
	{
		this.iGroupUin = iGroupUin;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		// Any non-null argument is cast to stUrlMsgReq, then the seven fields are compared in tag
		// order, stopping at the first difference.
		stUrlMsgReq t = (stUrlMsgReq) o;
		return (
				com.qq.taf.jce.JceUtil.equals(this.sFwdUrl, t.sFwdUrl))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.sTitle, t.sTitle))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.sDesc, t.sDesc))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.fake_pic_id, t.fake_pic_id))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.sUUID, t.sUUID))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iUploadTime, t.iUploadTime))
			&& (
				com.qq.taf.jce.JceUtil.equals(this.iGroupUin, t.iGroupUin));
	}

	/**
	 * Prints a stack trace on every call and returns 0, giving all instances the same hash.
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
	 * super.clone is expected to succeed because the class implements Cloneable; the assert only
	 * marks the catch as unreachable.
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

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.sFwdUrl, 0);
		_os.write(this.sTitle, 1);
		_os.write(this.sDesc, 2);
		// Example: with fake_pic_id null and sUUID set, tags 0, 1, 2, 4, 5 and 6 are written and
		// tag 3 is absent, which the optional read of tag 3 accepts.
		if (null != this.fake_pic_id) {
			_os.write(this.fake_pic_id, 3);
		}
		if (null != this.sUUID) {
			_os.write(this.sUUID, 4);
		}
		// Both longs are written every time, although readFrom treats tags 5 and 6 as optional.
		_os.write(this.iUploadTime, 5);
		_os.write(this.iGroupUin, 6);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Tags 0 to 2 are required, so a message missing any of these three strings fails to
		// decode.
		this.sFwdUrl = _is.readString(0, true);
		this.sTitle = _is.readString(1, true);
		this.sDesc = _is.readString(2, true);
		this.fake_pic_id = _is.readString(3, false);
		this.sUUID = _is.readString(4, false);
		// The current field values, 0 on a fresh object, are passed as the fallback for the
		// optional long reads.
		this.iUploadTime = _is.read(this.iUploadTime, 5, false);
		this.iGroupUin = _is.read(this.iGroupUin, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.sFwdUrl, "sFwdUrl");
		_ds.display(this.sTitle, "sTitle");
		_ds.display(this.sDesc, "sDesc");
		_ds.display(this.fake_pic_id, "fake_pic_id");
		_ds.display(this.sUUID, "sUUID");
		_ds.display(this.iUploadTime, "iUploadTime");
		_ds.display(this.iGroupUin, "iGroupUin");
	}

	/**
	 * Unlabeled rendering in tag order; only iGroupUin, the last field, gets a false flag.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(this.sFwdUrl, true);
		_ds.displaySimple(this.sTitle, true);
		_ds.displaySimple(this.sDesc, true);
		_ds.displaySimple(this.fake_pic_id, true);
		_ds.displaySimple(this.sUUID, true);
		_ds.displaySimple(this.iUploadTime, true);
		_ds.displaySimple(this.iGroupUin, false);
	}

}
