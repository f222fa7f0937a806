/*
 * Request record made of a common request part and two album identifier strings, encoded as tags
 * 0, 1 and 2. writeTo writes all three tags without null checks, and readFrom reads them back in
 * the same order, with every tag marked required. Decoding tag 0 uses a lazily created static
 * stReqComm prototype that is shared across all instances. equals compares the three fields
 * through JceUtil.equals.
 */
package upp;

public final class stDelAlbumReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public stDelAlbumReq()
	{
		reqComm = null;
		sParentAlbumId = "";
		sAlbumId = "";
	}

	/**
	 * Fields are reset to the defaults and then overwritten from the arguments, so a null argument
	 * ends up stored as null.
	 */
	public stDelAlbumReq(stReqComm comm, String parentAlbumId, String albumId)
	{
		reqComm = null;
		sParentAlbumId = "";
		sAlbumId = "";
		reqComm = comm;
		sParentAlbumId = parentAlbumId;
		sAlbumId = albumId;
	}

	public String className()
	{
		return "upp.stDelAlbumReq";
	}

	public String fullClassName()
	{
		return "upp.stDelAlbumReq";
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm comm)
	{
		reqComm = comm;
	}

	public String getSParentAlbumId()
	{
		return sParentAlbumId;
	}

	public void setSParentAlbumId(String parentAlbumId)
	{
		sParentAlbumId = parentAlbumId;
	}

	public String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(String albumId)
	{
		sAlbumId = albumId;
	}

	public boolean equals(Object obj)
	{
		if(null == obj)
			return false;
		stDelAlbumReq other = (stDelAlbumReq)obj;
		return com.qq.taf.jce.JceUtil.equals(reqComm, other.reqComm) && com.qq.taf.jce.JceUtil.equals(sParentAlbumId, other.sParentAlbumId) && com.qq.taf.jce.JceUtil.equals(sAlbumId, other.sAlbumId);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return obj;
	}

	/**
	 * Unlike the optional strings in stDcStaticReq, both strings here are written unconditionally,
	 * since readFrom treats tags 1 and 2 as required.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream out)
	{
		out.write(reqComm, 0);
		out.write(sParentAlbumId, 1);
		out.write(sAlbumId, 2);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream in)
	{
		// The shared prototype is created on first use and only tells the stream what type tag 0
		// holds.
		if(cache_reqComm == null)
			cache_reqComm = new stReqComm();
		reqComm = (stReqComm)in.read(cache_reqComm, 0, true);
		sParentAlbumId = in.readString(1, true);
		sAlbumId = in.readString(2, true);
	}

	public void display(StringBuilder builder, int i)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(builder, i);
		displayer.display(reqComm, "reqComm");
		displayer.display(sParentAlbumId, "sParentAlbumId");
		displayer.display(sAlbumId, "sAlbumId");
	}

	public void displaySimple(StringBuilder builder, int i)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(builder, i);
		displayer.displaySimple(reqComm, true);
		displayer.displaySimple(sParentAlbumId, true);
		// The last field passes false and the earlier ones pass true, so a new trailing field must
		// take over the false.
		displayer.displaySimple(sAlbumId, false);
	}

	public stReqComm reqComm;
	public String sParentAlbumId;
	public String sAlbumId;
	static stReqComm cache_reqComm;
}
