/*
 * Defines the response record for a share request: a common response header plus a list of per-URL
 * results, written to and read from a JCE tagged stream. writeTo emits rspComm under tag 0 and
 * vtUrlMsgRsp under tag 1, and readFrom reads both tags back as required fields. The shared static
 * cache objects act only as type templates that tell the decoder which classes to build. display
 * and displaySimple print the same two fields in the same order for debugging.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.util.ArrayList;

/**
 * 
 *            分享到空间回包 信息
 *        
 */
public final class stShareQZonePhotoRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public stRspComm rspComm = null;

	/**
	 * 分享是否   具体的错误码
	 *            
	 */
	public ArrayList vtUrlMsgRsp = null;

	public stShareQZonePhotoRsp()
	{
	}

	public stShareQZonePhotoRsp(stRspComm rspComm, ArrayList vtUrlMsgRsp)
	{
		this.rspComm = rspComm;
		this.vtUrlMsgRsp = vtUrlMsgRsp;
	}

	public String className()
	{
		return "upp.stShareQZonePhotoRsp";
	}

	public String fullClassName()
	{
		return "upp.stShareQZonePhotoRsp";
	}

	public stRspComm getRspComm()
	{
		return this.rspComm;
	}

	public void setRspComm(stRspComm rspComm)
	{
		this.rspComm = rspComm;
	}

	public ArrayList getVtUrlMsgRsp()
	{
		return this.vtUrlMsgRsp;
	}

	public void setVtUrlMsgRsp(ArrayList vtUrlMsgRsp)
	{
		this.vtUrlMsgRsp = vtUrlMsgRsp;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		stShareQZonePhotoRsp p = (stShareQZonePhotoRsp) o;
		return (com.qq.taf.jce.JceUtil.equals(this.rspComm, p.rspComm)) && (com.qq.taf.jce.JceUtil.equals(this.vtUrlMsgRsp, p.vtUrlMsgRsp));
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
	 * Tags must stay in step with readFrom: 0 for the header, 1 for the list.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.rspComm, 0);
		_os.write(this.vtUrlMsgRsp, 1);
	}

	/**
	 * Shared by every instance and never modified here; passed to read only so the decoder knows
	 * to build an stRspComm.
	 */
	static stRspComm cache_rspComm = new stRspComm();
	static ArrayList cache_vtUrlMsgRsp;

	/**
	 * Runs once at class load and leaves a one-element list, so the decoder can learn that tag 1
	 * holds stUrlMsgRsp entries.
	 */
	static
	{
		if (cache_vtUrlMsgRsp == null)
		{
			cache_vtUrlMsgRsp = new ArrayList();
			stUrlMsgRsp _seqArray0 = new stUrlMsgRsp();
			cache_vtUrlMsgRsp.add(_seqArray0);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);

		// Required read: the template's single element fixes the element type, and the decoded
		// list replaces the field.
		this.vtUrlMsgRsp = (ArrayList) _is.read(cache_vtUrlMsgRsp, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rspComm, "rspComm");
		_ds.display(this.vtUrlMsgRsp, "vtUrlMsgRsp");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.rspComm, true);
		// The trailing flag is true for every field except the last one.
		_ds.displaySimple(this.vtUrlMsgRsp, false);
	}
}
