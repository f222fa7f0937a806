/*
 * Carries an album-listing request as a JCE struct: a common request header, a parent album id, a
 * start position and count, a sort type, two count options and a flag. writeTo and readFrom must
 * use the same tag numbers, 0 through 7, so a value written by one instance reads back into
 * another. The getters and setters only touch the public fields, and the serialisation methods
 * read those fields directly.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stListAlbumByIndexReq extends JceStruct implements Cloneable
{

	public String className()
	{
		return "upp.stListAlbumByIndexReq";
	}

	public String fullClassName()
	{
		return "upp.stListAlbumByIndexReq";
	}

	/**
	 * Fresh instances hold a null header, an empty parent id, zeros and false. readFrom passes the
	 * current value of bGetAllAlbum as the fallback for its optional tag, so on a fresh instance
	 * that fallback is false.
	 */
	public stListAlbumByIndexReq()
	{
		this.reqComm = null;
		this.sParentAlbumId = "";
		this.iStart = 0L;
		this.iNum = 0L;
		this.iSortType = 0L;
		this.iGetCommentCnt = 0L;
		this.iGetPhotoCnt = 0L;
		this.bGetAllAlbum = false;
	}

	/**
	 * Fields are first set to the no-argument defaults and then overwritten, so each field ends up
	 * holding exactly the argument passed for it, null included.
	 */
	public stListAlbumByIndexReq(stReqComm reqComm, String sParentAlbumId, long iStart, long iNum, long iSortType, long iGetCommentCnt, long iGetPhotoCnt, boolean bGetAllAlbum)
	{
		this.reqComm = null;
		this.sParentAlbumId = "";
		this.iStart = 0L;
		this.iNum = 0L;
		this.iSortType = 0L;
		this.iGetCommentCnt = 0L;
		this.iGetPhotoCnt = 0L;
		this.bGetAllAlbum = false;
		this.reqComm = reqComm;
		this.sParentAlbumId = sParentAlbumId;
		this.iStart = iStart;
		this.iNum = iNum;
		this.iSortType = iSortType;
		this.iGetCommentCnt = iGetCommentCnt;
		this.iGetPhotoCnt = iGetPhotoCnt;
		this.bGetAllAlbum = bGetAllAlbum;
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}


	public String getSParentAlbumId()
	{
		return sParentAlbumId;
	}

	public void setSParentAlbumId(String sParentAlbumId)
	{
		this.sParentAlbumId = sParentAlbumId;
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


	public long getISortType()
	{
		return iSortType;
	}

	public void setISortType(long iSortType)
	{
		this.iSortType = iSortType;
	}


	public long getIGetCommentCnt()
	{
		return iGetCommentCnt;
	}

	public void setIGetCommentCnt(long iGetCommentCnt)
	{
		this.iGetCommentCnt = iGetCommentCnt;
	}


	public long getIGetPhotoCnt()
	{
		return iGetPhotoCnt;
	}

	public void setIGetPhotoCnt(long iGetPhotoCnt)
	{
		this.iGetPhotoCnt = iGetPhotoCnt;
	}


	public boolean getBGetAllAlbum()
	{
		return bGetAllAlbum;
	}

	public void setBGetAllAlbum(boolean bGetAllAlbum)
	{
		this.bGetAllAlbum = bGetAllAlbum;
	}


	/**
	 * Shared prototype that tells the input stream which struct type to decode at tag 0. It is
	 * created lazily on the first readFrom call and then reused by every instance.
	 */
	static stReqComm cache_reqComm;
	public stReqComm reqComm;
	public String sParentAlbumId;
	public long iStart;
	public long iNum;
	public long iSortType;
	public long iGetCommentCnt;
	public long iGetPhotoCnt;
	public boolean bGetAllAlbum;

	/**
	 * Compares field by field through JceUtil.equals, stopping at the first mismatch. A null
	 * argument gives false.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		stListAlbumByIndexReq oo = (stListAlbumByIndexReq)o;
		return ( 
				JceUtil.equals(this.reqComm, oo.reqComm) && 
				JceUtil.equals(this.sParentAlbumId, oo.sParentAlbumId) && 
				JceUtil.equals(this.iStart, oo.iStart) && 
				JceUtil.equals(this.iNum, oo.iNum) && 
				JceUtil.equals(this.iSortType, oo.iSortType) && 
				JceUtil.equals(this.iGetCommentCnt, oo.iGetCommentCnt) && 
				JceUtil.equals(this.iGetPhotoCnt, oo.iGetPhotoCnt) && 
				JceUtil.equals(this.bGetAllAlbum, oo.bGetAllAlbum) );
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
	 * Object.clone copies field values, so the copy shares the same reqComm object and strings
	 * with the original.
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
	 * The tags written here are the contract with readFrom: 0 header, 1 parent id, 2 start, 3
	 * count, 4 sort type, 5 and 6 the two count options, 7 the flag. Renumbering one side alone
	 * breaks decoding.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.reqComm, 0);
		_os.write(this.sParentAlbumId, 1);
		_os.write(this.iStart, 2);
		_os.write(this.iNum, 3);
		_os.write(this.iSortType, 4);
		_os.write(this.iGetCommentCnt, 5);
		_os.write(this.iGetPhotoCnt, 6);
		_os.write(this.bGetAllAlbum, 7);
	}

	/**
	 * Tags 0 to 6 are read as required, so a stream missing any of them fails to decode. Tag 7 is
	 * optional; when it is absent, bGetAllAlbum keeps its current value, which is false for a
	 * fresh instance.
	 */
	public void readFrom(JceInputStream _is)
	{
		if (cache_reqComm == null) {
			cache_reqComm = new stReqComm();
		}
		// The prototype only supplies the type to decode; the result is cast back to stReqComm
		// before it is stored.
		this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		this.sParentAlbumId = _is.readString(1, true);
		this.iStart = _is.read(iStart, 2, true);
		this.iNum = _is.read(iNum, 3, true);
		this.iSortType = _is.read(iSortType, 4, true);
		this.iGetCommentCnt = _is.read(iGetCommentCnt, 5, true);
		this.iGetPhotoCnt = _is.read(iGetPhotoCnt, 6, true);
		this.bGetAllAlbum = _is.read(bGetAllAlbum, 7, false);
	}

	/**
	 * Writes each field with its name as a label, at the given indentation level, in the same
	 * order as the tags.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.reqComm, "reqComm");
		_ds.display(this.sParentAlbumId, "sParentAlbumId");
		_ds.display(this.iStart, "iStart");
		_ds.display(this.iNum, "iNum");
		_ds.display(this.iSortType, "iSortType");
		_ds.display(this.iGetCommentCnt, "iGetCommentCnt");
		_ds.display(this.iGetPhotoCnt, "iGetPhotoCnt");
		_ds.display(this.bGetAllAlbum, "bGetAllAlbum");
	}


	/**
	 * Compact form without labels. Every field except the last passes true so that a separator
	 * follows it; the last passes false so the output does not end in one.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.reqComm, true);
		_ds.displaySimple(this.sParentAlbumId, true);
		_ds.displaySimple(this.iStart, true);
		_ds.displaySimple(this.iNum, true);
		_ds.displaySimple(this.iSortType, true);
		_ds.displaySimple(this.iGetCommentCnt, true);
		_ds.displaySimple(this.iGetPhotoCnt, true);
		_ds.displaySimple(this.bGetAllAlbum, false);
	}

}
