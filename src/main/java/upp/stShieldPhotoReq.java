/*
 * Defines the request record for shielding one picture: a common request header, the picture URL,
 * a reason code, an album id and a photo id. writeTo writes them under JCE tags 0 to 4 in
 * declaration order, and readFrom reads the same tags back in the same order. All five reads are
 * marked required, so the decoder treats every tag as mandatory. The static cache_reqComm is
 * shared and only tells the decoder which class to build for the nested header. The strings start
 * as empty and the reason starts at zero until a constructor or setter changes them.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

/**
 * 屏蔽图片请求包结构
 *        
 */
public final class stShieldPhotoReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * ^_^ 请求包通用结构
	 *            
	 */
	public stReqComm reqComm = null;

	/**
	 * 图片url
	 *            
	 */
	public String sUrl = "";

	/**
	 * 屏蔽原因
	 *            
	 */
	public long iReason = 0L;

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

	public stShieldPhotoReq()
	{
	}

	/**
	 * Stores the given references as passed, with no checks or copies.
	 */
	public stShieldPhotoReq(stReqComm reqComm, String sUrl, long iReason, String sAlbumId, String sPhotoId)
	{
		this.reqComm = reqComm;
		this.sUrl = sUrl;
		this.iReason = iReason;
		this.sAlbumId = sAlbumId;
		this.sPhotoId = sPhotoId;
	}

	public String className()
	{
		return "upp.stShieldPhotoReq";
	}

	public String fullClassName()
	{
		return "upp.stShieldPhotoReq";
	}

	public stReqComm getReqComm()
	{
		return this.reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public String getSUrl()
	{
		return this.sUrl;
	}

	public void setSUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}

	public long getIReason()
	{
		return this.iReason;
	}

	public void setIReason(long iReason)
	{
		this.iReason = iReason;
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

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		stShieldPhotoReq p = (stShieldPhotoReq) o;
		// Compares all five fields, including the numeric reason, through the JceUtil overloads.
		return (com.qq.taf.jce.JceUtil.equals(this.reqComm, p.reqComm)) && (com.qq.taf.jce.JceUtil.equals(this.sUrl, p.sUrl)) && (com.qq.taf.jce.JceUtil.equals(this.iReason, p.iReason)) && (com.qq.taf.jce.JceUtil.equals(this.sAlbumId, p.sAlbumId)) && (com.qq.taf.jce.JceUtil.equals(this.sPhotoId, p.sPhotoId));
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
	 * Each tag here must match the tag used for the same field in readFrom; if the two differ, a
	 * written request will not decode into the same fields.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.reqComm, 0);
		_os.write(this.sUrl, 1);
		_os.write(this.iReason, 2);
		_os.write(this.sAlbumId, 3);
		_os.write(this.sPhotoId, 4);
	}

	/**
	 * Type template for tag 0, shared by all instances and not changed here.
	 */
	static stReqComm cache_reqComm = new stReqComm();

	public void readFrom(JceInputStream _is)
	{
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);

		this.sUrl = _is.readString(1, true);

		// The current iReason is passed in as the fallback value, but the tag is marked required,
		// so the value comes from the stream.
		this.iReason = _is.read(this.iReason, 2, true);

		this.sAlbumId = _is.readString(3, true);

		this.sPhotoId = _is.readString(4, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.iReason, "iReason");
		_ds.display(this.sAlbumId, "sAlbumId");
		_ds.display(this.sPhotoId, "sPhotoId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.sUrl, true);
		_ds.displaySimple(this.iReason, true);
		_ds.displaySimple(this.sAlbumId, true);
		// The trailing flag is true for every field except the last one.
		_ds.displaySimple(this.sPhotoId, false);
	}
}
