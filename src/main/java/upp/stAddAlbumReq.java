/*
 * Carries a common request header, three strings, two numbers, a string map and a flag, converted
 * to and from a Jce stream by tags 0 to 7. writeTo emits the fields in tag order and readFrom
 * reads the same tags back, requiring 0 to 6 and treating 7 as optional. readFrom decodes the
 * header and the map against static prototypes declared at the end of the class, created on first
 * use and shared by all instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;

/**
 * This class corresponds to a struct defined in a Jce file. It is
 * used to store data.
 */
public final class stAddAlbumReq extends com.qq.taf.jce.JceStruct implements Cloneable
{
	public stReqComm reqComm = null;
	/**
	 * String fields start as empty strings rather than null, and the numeric fields start at 0.
	 */
	public String sParentAlbumId = "";
	public String sTitle = "";
	public String sDesc = "";
	public long iPrivacy = 0;
	public int iType = 0;
	/**
	 * Null by default; readFrom replaces it with whatever map the stream decodes for tag 6.
	 */
	public java.util.Map mapExt = null;
	public long iNeedVerifyCode = 0;

	public stAddAlbumReq()
	{
	}
	
	public stAddAlbumReq(stReqComm reqComm, String sParentAlbumId, String sTitle, String sDesc, long iPrivacy, int iType, java.util.Map mapExt, long iNeedVerifyCode)
	{
		this.reqComm = reqComm;
		this.sParentAlbumId = sParentAlbumId;
		this.sTitle = sTitle;
		this.sDesc = sDesc;
		this.iPrivacy = iPrivacy;
		this.iType = iType;
		this.mapExt = mapExt;
		this.iNeedVerifyCode = iNeedVerifyCode;
	}
	
	public String className()
	{
		return "upp.stAddAlbumReq";
	}
	
	public String fullClassName()
	{
		return "upp.stAddAlbumReq";
	}
	
	public stReqComm getReqComm()
	{
		return this.reqComm;
	}
	
	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}
	
	public String getSParentAlbumId()
	{
		return this.sParentAlbumId;
	}
	
	public void setSParentAlbumId(String sParentAlbumId)
	{
		this.sParentAlbumId = sParentAlbumId;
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
	
	public long getIPrivacy()
	{
		return this.iPrivacy;
	}
	
	public void setIPrivacy(long iPrivacy)
	{
		this.iPrivacy = iPrivacy;
	}
	
	public int getIType()
	{
		return this.iType;
	}
	
	public void setIType(int iType)
	{
		this.iType = iType;
	}
	
	public java.util.Map getMapExt()
	{
		return this.mapExt;
	}
	
	public void setMapExt(java.util.Map mapExt)
	{
		this.mapExt = mapExt;
	}
	
	public long getINeedVerifyCode()
	{
		return this.iNeedVerifyCode;
	}
	
	public void setINeedVerifyCode(long iNeedVerifyCode)
	{
		this.iNeedVerifyCode = iNeedVerifyCode;
	}
	
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}
		// Cast without a type check, so callers must pass an stAddAlbumReq; each of the eight
		// fields is compared through JceUtil.equals.
		stAddAlbumReq  t = (stAddAlbumReq ) o;
		return (
			  com.qq.taf.jce.JceUtil.equals(this.reqComm, t.reqComm)
			  && com.qq.taf.jce.JceUtil.equals(this.sParentAlbumId, t.sParentAlbumId)
			  && com.qq.taf.jce.JceUtil.equals(this.sTitle, t.sTitle)
			  && com.qq.taf.jce.JceUtil.equals(this.sDesc, t.sDesc)
			  && com.qq.taf.jce.JceUtil.equals(this.iPrivacy, t.iPrivacy)
			  && com.qq.taf.jce.JceUtil.equals(this.iType, t.iType)
			  && com.qq.taf.jce.JceUtil.equals(this.mapExt, t.mapExt)
			  && com.qq.taf.jce.JceUtil.equals(this.iNeedVerifyCode, t.iNeedVerifyCode)
		);
	}
	
	public int hashCode()
	{
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Shallow copy via Object.clone: the copy shares the same reqComm object and mapExt map with
	 * the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
        {
			assert false; // impossible
		}
		return o;
	}
	
	/**
	 * Tag numbers here must match those in readFrom; changing either side alone breaks decoding of
	 * the other.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.reqComm, 0);
		_os.write(this.sParentAlbumId, 1);
		_os.write(this.sTitle, 2);
		_os.write(this.sDesc, 3);
		_os.write(this.iPrivacy, 4);
		_os.write(this.iType, 5);
		_os.write(this.mapExt, 6);
		_os.write(this.iNeedVerifyCode, 7);
	}
	
		
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Built on the first call and kept for all later reads; it tells the stream which struct
		// type tag 0 holds.
		if (cache_reqComm == null) {
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.sParentAlbumId = _is.readString(1, true);
		this.sTitle = _is.readString(2, true);
		this.sDesc = _is.readString(3, true);
		this.iPrivacy = _is.read(this.iPrivacy, 4, true);
		this.iType = _is.read(this.iType, 5, true);
		// A single empty-string key and value mark the map as String to String for the decoder.
		if (cache_mapExt == null) {
			cache_mapExt = new java.util.HashMap();
			cache_mapExt.put("", "");
		}
		this.mapExt = (java.util.Map) _is.read(cache_mapExt, 6, true);
		// Tag 7 is the only optional field; the current value is passed as the fallback, so an
		// absent tag leaves iNeedVerifyCode as it was.
		this.iNeedVerifyCode = _is.read(this.iNeedVerifyCode, 7, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sParentAlbumId, "sParentAlbumId");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.sDesc, "sDesc");
        _ds.display(this.iPrivacy, "iPrivacy");
        _ds.display(this.iType, "iType");
        _ds.display(this.mapExt, "mapExt");
        _ds.display(this.iNeedVerifyCode, "iNeedVerifyCode");
	}
	
	public void displaySimple(StringBuilder o, int level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new JceDisplayer(o, level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sParentAlbumId, true);
        _ds.displaySimple(this.sTitle, true);
        _ds.displaySimple(this.sDesc, true);
        _ds.displaySimple(this.iPrivacy, true);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.mapExt, true);
        _ds.displaySimple(this.iNeedVerifyCode, false);
	}
	
	static stReqComm cache_reqComm ;
	
	
	static java.util.Map cache_mapExt ;
}
