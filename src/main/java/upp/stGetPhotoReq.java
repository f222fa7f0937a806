/*
 * Request message with a stReqComm, two strings and a long count, converted to and from the Jce
 * tagged format under tags 0 to 3 in field order. writeTo and readFrom must use the same tag for
 * each field. Only reqComm needs a static prototype for decoding, shared by all instances; the
 * strings and the long are read directly.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetPhotoReq extends JceStruct implements Cloneable
{

	/**
	 * Strings default to the empty string and the count to 0, rather than to null.
	 */
	public stGetPhotoReq()
	{
		reqComm = null;
		sAlbumId = "";
		sPhotoId = "";
		iGetCommentCnt = 0L;
	}

	/**
	 * Defaults are assigned first and then replaced by the arguments, so passing null for albumId
	 * leaves sAlbumId null, not the empty string.
	 */
	public stGetPhotoReq(stReqComm streqcomm, String albumId, String photoId, long getCommentCnt)
	{
		reqComm = null;
		sAlbumId = "";
		sPhotoId = "";
		iGetCommentCnt = 0L;
		reqComm = streqcomm;
		sAlbumId = albumId;
		sPhotoId = photoId;
		iGetCommentCnt = getCommentCnt;
	}

	public String className()
	{
		return "upp.stGetPhotoReq";
	}

	public String fullClassName()
	{
		return "upp.stGetPhotoReq";
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm streqcomm)
	{
		reqComm = streqcomm;
	}

	public String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(String albumId)
	{
		sAlbumId = albumId;
	}

	public String getSPhotoId()
	{
		return sPhotoId;
	}

	public void setSPhotoId(String photoId)
	{
		sPhotoId = photoId;
	}

	public long getIGetCommentCnt()
	{
		return iGetCommentCnt;
	}

	public void setIGetCommentCnt(long getCommentCnt)
	{
		iGetCommentCnt = getCommentCnt;
	}

	/**
	 * Returns false for null; otherwise checks reqComm, sAlbumId, sPhotoId and iGetCommentCnt in
	 * that order through JceUtil.equals.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			stGetPhotoReq stgetphotoreq = (stGetPhotoReq)obj;
			return JceUtil.equals(reqComm, stgetphotoreq.reqComm) && JceUtil.equals(sAlbumId, stgetphotoreq.sAlbumId) && JceUtil.equals(sPhotoId, stgetphotoreq.sPhotoId) && JceUtil.equals(iGetCommentCnt, stgetphotoreq.iGetCommentCnt);
		}
	}

	/**
	 * Prints a stack trace and returns 0 for every instance.
	 */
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

	/**
	 * Result of super.clone(), or null on CloneNotSupportedException when assertions are off.
	 */
	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch(CloneNotSupportedException clonenotsupportedexception)
		{
			assert false;
		}
		return obj;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(reqComm, 0);
		jceoutputstream.write(sAlbumId, 1);
		jceoutputstream.write(sPhotoId, 2);
		jceoutputstream.write(iGetCommentCnt, 3);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// The cached stReqComm only selects the decoded type; the object returned by read is
		// stored.
		if(cache_reqComm == null)
			cache_reqComm = new stReqComm();
		reqComm = (stReqComm)jceinputstream.read(cache_reqComm, 0, true);
		// Strings need no prototype; readString decodes tags 1 and 2 directly.
		sAlbumId = jceinputstream.readString(1, true);
		sPhotoId = jceinputstream.readString(2, true);
		// The current field value is passed only to select the long overload; the value returned
		// by read replaces it.
		iGetCommentCnt = jceinputstream.read(iGetCommentCnt, 3, true);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(reqComm, "reqComm");
		jcedisplayer.display(sAlbumId, "sAlbumId");
		jcedisplayer.display(sPhotoId, "sPhotoId");
		jcedisplayer.display(iGetCommentCnt, "iGetCommentCnt");
	}

	/**
	 * Compact form: the boolean is true for all fields except the last, iGetCommentCnt.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(reqComm, true);
		jcedisplayer.displaySimple(sAlbumId, true);
		jcedisplayer.displaySimple(sPhotoId, true);
		jcedisplayer.displaySimple(iGetCommentCnt, false);
	}

	public stReqComm reqComm;
	public String sAlbumId;
	public String sPhotoId;
	public long iGetCommentCnt;
	static stReqComm cache_reqComm;
}
