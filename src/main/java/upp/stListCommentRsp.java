/*
 * Carries the reply to a comment listing as a JCE struct: a common response header, a total and a
 * list of comment entries. All three tags are always written and are required on read. readFrom
 * decodes with two static prototypes, a header and a one-element list holding a stUppComment,
 * which are built on first use and shared by all instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stListCommentRsp extends JceStruct implements Cloneable 
{

	public String className() 
	{
		return "upp.stListCommentRsp";
	}

	public String fullClassName() 
	{
		return "upp.stListCommentRsp";
	}

	/**
	 * The list starts null, so code reading vecUppComment before a readFrom or set call sees null
	 * rather than an empty list.
	 */
	public stListCommentRsp() 
	{
		this.rspComm = null;
		this.iTotal = 0L;
		this.vecUppComment = null;
	}

	public stListCommentRsp(stRspComm rspComm, long iTotal, ArrayList vecUppComment) 
	{
		this.rspComm = null;
		this.iTotal = 0L;
		this.vecUppComment = null;
		this.rspComm = rspComm;
		this.iTotal = iTotal;
		this.vecUppComment = vecUppComment;
	}

	public stRspComm getRspComm() 
	{
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm) 
	{
		this.rspComm = rspComm;
	}

	public long getITotal() 
	{
		return iTotal;
	}

	public void setITotal(long iTotal) 
	{
		this.iTotal = iTotal;
	}

	/**
	 * Returns the list itself, not a copy, so changes made through it show in this struct.
	 */
	public ArrayList getVecUppComment() 
	{
		return vecUppComment;
	}

	public void setVecUppComment(ArrayList vecUppComment) 
	{
		this.vecUppComment = vecUppComment;
	}

	static stRspComm cache_rspComm;
	public stRspComm rspComm;
	public long iTotal;
	/**
	 * Sample list whose single stUppComment entry tells the stream what element type to decode at
	 * tag 2.
	 */
	static ArrayList cache_vecUppComment;
	public ArrayList vecUppComment;

	public boolean equals(Object o) 
	{
		if(o == null)
			return false;
		stListCommentRsp oo = (stListCommentRsp)o;
		return ( 
				JceUtil.equals(this.rspComm, oo.rspComm) && 
				JceUtil.equals(this.iTotal, oo.iTotal) && 
				JceUtil.equals(this.vecUppComment, oo.vecUppComment) );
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
	 * Object.clone copies field values, so the copy shares the same header and list with the
	 * original.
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
	 * Tag 0 is the header, 1 the total and 2 the list; readFrom expects exactly these numbers.
	 */
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(this.rspComm, 0);
		_os.write(this.iTotal, 1);
		_os.write(this.vecUppComment, 2);
	}

	public void readFrom(JceInputStream _is) 
	{
		if (cache_rspComm == null) {
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
		this.iTotal = _is.read(iTotal, 1, true);
		// The sample element is added before the first read because an empty sample list would
		// give the stream no element type to decode with.
		if (cache_vecUppComment == null) {
			cache_vecUppComment = new ArrayList();
			stUppComment comment = new stUppComment();
			cache_vecUppComment.add(comment);
		}
		this.vecUppComment = (ArrayList) _is.read(cache_vecUppComment, 2, true);
	}

	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rspComm, "rspComm");
		_ds.display(this.iTotal, "iTotal");
		_ds.display(this.vecUppComment, "vecUppComment");
	}


	/**
	 * Compact form: the header and total pass true so that a separator follows each, and the list
	 * passes false so the output does not end in one.
	 */
	public void displaySimple(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.rspComm, true);
		_ds.displaySimple(this.iTotal, true);
		_ds.displaySimple(this.vecUppComment, false);
	}

}
