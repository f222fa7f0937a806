/*
 * Carries a comment-listing request as a JCE struct: a common request header, a key, a start and
 * count, a client IP held as an int, and a sort type, followed by album, group, comment-type,
 * batch and feed fields. Tags 0 to 5 are required on read and always written. Tags 6 to 10 are
 * optional on read, and the four string fields at 6, 7, 9 and 10 are written only when non-null.
 * writeTo and readFrom must keep the same tag numbers, and readFrom relies on a static prototype
 * to decode the header.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stListCommentReq extends JceStruct implements Cloneable
{

	public String className()
	{
		return "upp.stListCommentReq";
	}

	public String fullClassName()
	{
		return "upp.stListCommentReq";
	}

	/**
	 * The optional strings start empty rather than null, so writeTo emits tags 6, 7, 9 and 10
	 * unless a caller sets those fields to null.
	 */
	public stListCommentReq()
	{
		this.reqComm = null;
		this.sKey = "";
		this.iStart = 0L;
		this.iNum = 0L;
		this.iClientIP = 0;
		this.iSortType = 0;
		this.sAlbumId = "";
		this.sGrpSign = "";
		this.iCommentType = 0;
		this.sBatchId = "";
		this.sFeedId = "";
	}

	/**
	 * Arguments replace the defaults as given, so passing null for an optional string here means
	 * writeTo skips that tag.
	 */
	public stListCommentReq(stReqComm reqComm, String sKey, long iStart, long iNum, int iClientIP, int iSortType, String sAlbumId, String sGrpSign, int iCommentType, String sBatchId, String sFeedId)
	{
		this.reqComm = null;
		this.sKey = "";
		this.iStart = 0L;
		this.iNum = 0L;
		this.iClientIP = 0;
		this.iSortType = 0;
		this.sAlbumId = "";
		this.sGrpSign = "";
		this.iCommentType = 0;
		this.sBatchId = "";
		this.sFeedId = "";
		this.reqComm = reqComm;
		this.sKey = sKey;
		this.iStart = iStart;
		this.iNum = iNum;
		this.iClientIP = iClientIP;
		this.iSortType = iSortType;
		this.sAlbumId = sAlbumId;
		this.sGrpSign = sGrpSign;
		this.iCommentType = iCommentType;
		this.sBatchId = sBatchId;
		this.sFeedId = sFeedId;
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}


	public String getSKey()
	{
		return sKey;
	}

	public void setSKey(String sKey)
	{
		this.sKey = sKey;
	}


	public long getIStart()
	{
		return iStart;
	}

	public void setIStart(long iStart)
	{
		this.iStart = iStart;
	}


	public long getINum()
	{
		return iNum;
	}

	public void setINum(long iNum)
	{
		this.iNum = iNum;
	}


	public int getIClientIP()
	{
		return iClientIP;
	}

	public void setIClientIP(int iClientIP)
	{
		this.iClientIP = iClientIP;
	}


	public int getISortType()
	{
		return iSortType;
	}

	public void setISortType(int iSortType)
	{
		this.iSortType = iSortType;
	}


	public String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(String sAlbumId)
	{
		this.sAlbumId = sAlbumId;
	}


	public String getSGrpSign()
	{
		return sGrpSign;
	}

	public void setSGrpSign(String sGrpSign)
	{
		this.sGrpSign = sGrpSign;
	}


	public int getICommentType()
	{
		return iCommentType;
	}

	public void setICommentType(int iCommentType)
	{
		this.iCommentType = iCommentType;
	}


	public String getSBatchId()
	{
		return sBatchId;
	}

	public void setSBatchId(String sBatchId)
	{
		this.sBatchId = sBatchId;
	}


	public String getSFeedId()
	{
		return sFeedId;
	}

	public void setSFeedId(String sFeedId)
	{
		this.sFeedId = sFeedId;
	}


	/**
	 * Shared prototype giving the input stream the struct type for tag 0. It is created lazily on
	 * the first readFrom call and reused by every instance.
	 */
	static stReqComm cache_reqComm;
	public stReqComm reqComm;
	public String sKey;
	public long iStart;
	public long iNum;
	public int iClientIP;
	public int iSortType;
	public String sAlbumId;
	public String sGrpSign;
	public int iCommentType;
	public String sBatchId;
	public String sFeedId;

	/**
	 * Compares all eleven fields through JceUtil.equals, stopping at the first mismatch. A null
	 * argument gives false.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		stListCommentReq oo = (stListCommentReq)o;
		return ( 
				JceUtil.equals(this.reqComm, oo.reqComm) && 
				JceUtil.equals(this.sKey, oo.sKey) && 
				JceUtil.equals(this.iStart, oo.iStart) && 
				JceUtil.equals(this.iNum, oo.iNum) && 
				JceUtil.equals(this.iClientIP, oo.iClientIP) && 
				JceUtil.equals(this.iSortType, oo.iSortType) && 
				JceUtil.equals(this.sAlbumId, oo.sAlbumId) && 
				JceUtil.equals(this.sGrpSign, oo.sGrpSign) && 
				JceUtil.equals(this.iCommentType, oo.iCommentType) && 
				JceUtil.equals(this.sBatchId, oo.sBatchId) && 
				JceUtil.equals(this.sFeedId, oo.sFeedId) );
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies field values, so the copy shares the same header object and strings with
	 * the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Fields are written in ascending tag order. Tags 0 to 5 and tag 8 are always written; the
	 * four optional strings are written only when non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.reqComm, 0);
		_os.write(this.sKey, 1);
		_os.write(this.iStart, 2);
		_os.write(this.iNum, 3);
		_os.write(this.iClientIP, 4);
		_os.write(this.iSortType, 5);
		if(this.sAlbumId!= null)
		{
			_os.write(this.sAlbumId,6);
		}
		if(this.sGrpSign!= null)
		{
			_os.write(this.sGrpSign,7);
		}
		// iCommentType is a primitive, so it always has a value to write, even though readFrom
		// treats tag 8 as optional.
		_os.write(this.iCommentType, 8);
		if(this.sBatchId!= null)
		{
			_os.write(this.sBatchId,9);
		}
		if(this.sFeedId!= null)
		{
			_os.write(this.sFeedId,10);
		}
	}

	/**
	 * Reads tags in the same ascending order that writeTo emits them. If any required tag from 0
	 * to 5 is missing, the read fails.
	 */
	public void readFrom(JceInputStream _is)
	{
		if (cache_reqComm == null) {
			cache_reqComm = new stReqComm();
		}
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.sKey = _is.readString(1, true);
		this.iStart = _is.read(iStart, 2, true);
		this.iNum = _is.read(iNum, 3, true);
		this.iClientIP = _is.read(iClientIP, 4, true);
		this.iSortType = _is.read(iSortType, 5, true);
		// Tags 6 to 10 are read with the required flag false, so a message that stops after tag 5
		// still decodes.
		this.sAlbumId = _is.readString(6, false);
		this.sGrpSign = _is.readString(7, false);
		// When tag 8 is missing, iCommentType keeps its current value, which is 0 for a fresh
		// instance.
		this.iCommentType = _is.read(iCommentType, 8, false);
		this.sBatchId = _is.readString(9, false);
		this.sFeedId = _is.readString(10, false);
	}

	/**
	 * Writes each field labelled with its name, at the given indentation level, in tag order.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.sKey, "sKey");
		_ds.display(this.iStart, "iStart");
		_ds.display(this.iNum, "iNum");
		_ds.display(this.iClientIP, "iClientIP");
		_ds.display(this.iSortType, "iSortType");
		_ds.display(this.sAlbumId, "sAlbumId");
		_ds.display(this.sGrpSign, "sGrpSign");
		_ds.display(this.iCommentType, "iCommentType");
		_ds.display(this.sBatchId, "sBatchId");
		_ds.display(this.sFeedId, "sFeedId");
	}


	/**
	 * Compact form: every field except sFeedId passes true so that a separator follows it, and the
	 * output does not end in one.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.sKey, true);
		_ds.displaySimple(this.iStart, true);
		_ds.displaySimple(this.iNum, true);
		_ds.displaySimple(this.iClientIP, true);
		_ds.displaySimple(this.iSortType, true);
		_ds.displaySimple(this.sAlbumId, true);
		_ds.displaySimple(this.sGrpSign, true);
		_ds.displaySimple(this.iCommentType, true);
		_ds.displaySimple(this.sBatchId, true);
		_ds.displaySimple(this.sFeedId, false);
	}

}
