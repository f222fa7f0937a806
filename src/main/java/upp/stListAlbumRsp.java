/*
 * Carries the reply to an album listing as a JCE struct: a common response header, a total, a list
 * of album entries, the position to continue from, a finish flag and an audit album id. readFrom
 * decodes with static prototype objects that are created once and shared by all instances, and it
 * must keep the same tag numbers as writeTo. The header, total and list are required on read. The
 * last three tags are optional, so a message without them still decodes.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stListAlbumRsp extends JceStruct implements Cloneable 
{

	public String className() 
	{
		return "upp.stListAlbumRsp";
	}

	public String fullClassName() 
	{
		return "upp.stListAlbumRsp";
	}

	/**
	 * bFinish starts as true, unlike the other defaults. readFrom passes the current value as the
	 * fallback for tag 4, so a fresh instance read from a message without that tag reports true.
	 */
	public stListAlbumRsp() 
	{
		this.rspComm = null;
		this.iTotal = 0L;
		this.vecUppAlbum = null;
		this.iNextStart = 0L;
		this.bFinish = true;
		this.audit_album_id = "";
	}

	/**
	 * Fields take the defaults first and are then overwritten by the arguments, so a null list or
	 * id passed here is stored as null.
	 */
	public stListAlbumRsp(stRspComm rspComm, long iTotal, ArrayList vecUppAlbum, long iNextStart, boolean bFinish, String audit_album_id) 
	{
		this.rspComm = null;
		this.iTotal = 0L;
		this.vecUppAlbum = null;
		this.iNextStart = 0L;
		this.bFinish = true;
		this.audit_album_id = "";
		this.rspComm = rspComm;
		this.iTotal = iTotal;
		this.vecUppAlbum = vecUppAlbum;
		this.iNextStart = iNextStart;
		this.bFinish = bFinish;
		this.audit_album_id = audit_album_id;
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
	public ArrayList getVecUppAlbum() 
	{
		return vecUppAlbum;
	}

	public void setVecUppAlbum(ArrayList vecUppAlbum) 
	{
		this.vecUppAlbum = vecUppAlbum;
	}

	public long getINextStart() 
	{
		return iNextStart;
	}

	public void setINextStart(long iNextStart) 
	{
		this.iNextStart = iNextStart;
	}

	public boolean getBFinish() 
	{
		return bFinish;
	}

	public void setBFinish(boolean bFinish) 
	{
		this.bFinish = bFinish;
	}

	public String getAudit_album_id() 
	{
		return audit_album_id;
	}

	public void setAudit_album_id(String audit_album_id) 
	{
		this.audit_album_id = audit_album_id;
	}

	static stRspComm cache_rspComm;
	public stRspComm rspComm;
	public long iTotal;
	/**
	 * One-element sample list whose stUppAlbum entry tells the stream what element type to decode
	 * at tag 2. It is built lazily in readFrom and shared across instances.
	 */
	static ArrayList cache_vecUppAlbum;
	public ArrayList vecUppAlbum;
	public long iNextStart;
	public boolean bFinish;
	public String audit_album_id;

	public boolean equals(Object o) 
	{
		if(o == null)
			return false;
		stListAlbumRsp oo = (stListAlbumRsp)o;
		return ( 
				JceUtil.equals(this.rspComm, oo.rspComm) && 
				JceUtil.equals(this.iTotal, oo.iTotal) && 
				JceUtil.equals(this.vecUppAlbum, oo.vecUppAlbum) && 
				JceUtil.equals(this.iNextStart, oo.iNextStart) && 
				JceUtil.equals(this.bFinish, oo.bFinish) && 
				JceUtil.equals(this.audit_album_id, oo.audit_album_id) );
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
	 * Object.clone copies field values, so the copy shares the same header, list and strings with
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
	 * Tags 0 to 4 are always written. audit_album_id at tag 5 is written only when it is non-null,
	 * which readFrom allows because it reads that tag as optional.
	 */
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(this.rspComm, 0);
		_os.write(this.iTotal, 1);
		_os.write(this.vecUppAlbum, 2);
		_os.write(this.iNextStart, 3);
		_os.write(this.bFinish, 4);
		if(this.audit_album_id!= null)
		{
			_os.write(this.audit_album_id,5);
		}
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
		if (cache_vecUppAlbum == null) {
			cache_vecUppAlbum = new ArrayList();
			stUppAlbum album = new stUppAlbum();
			cache_vecUppAlbum.add(album);
		}
		this.vecUppAlbum = (ArrayList) _is.read(cache_vecUppAlbum, 2, true);
		// When absent, iNextStart and bFinish fall back to their current values: 0 and true for a
		// fresh instance.
		this.iNextStart = _is.read(iNextStart, 3, false);
		this.bFinish = _is.read(bFinish, 4, false);
		this.audit_album_id = _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rspComm, "rspComm");
		_ds.display(this.iTotal, "iTotal");
		_ds.display(this.vecUppAlbum, "vecUppAlbum");
		_ds.display(this.iNextStart, "iNextStart");
		_ds.display(this.bFinish, "bFinish");
		_ds.display(this.audit_album_id, "audit_album_id");
	}


	/**
	 * Compact form: every field except audit_album_id passes true so that a separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) 
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.rspComm, true);
		_ds.displaySimple(this.iTotal, true);
		_ds.displaySimple(this.vecUppAlbum, true);
		_ds.displaySimple(this.iNextStart, true);
		_ds.displaySimple(this.bFinish, true);
		_ds.displaySimple(this.audit_album_id, false);
	}

}
