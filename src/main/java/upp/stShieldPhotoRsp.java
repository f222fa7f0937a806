/*
 * Defines the response record for a picture-shield call; it carries only the common response
 * header, under JCE tag 0. writeTo and readFrom must use that same tag. readFrom marks it required
 * and decodes a new stRspComm, with the shared static cache_rspComm acting only as a type
 * template. display prints the header with its name, and displaySimple prints it as the single,
 * final field.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

/**
 * 屏蔽图片回包结构
 *        
 */
public final class stShieldPhotoRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * ^_^ 回包通用结构
	 *            
	 */
	public stRspComm rspComm = null;

	public stShieldPhotoRsp()
	{
	}

	public stShieldPhotoRsp(stRspComm rspComm)
	{
		this.rspComm = rspComm;
	}

	public String className()
	{
		return "upp.stShieldPhotoRsp";
	}

	public String fullClassName()
	{
		return "upp.stShieldPhotoRsp";
	}

	public stRspComm getRspComm()
	{
		return this.rspComm;
	}

	public void setRspComm(stRspComm rspComm)
	{
		this.rspComm = rspComm;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		stShieldPhotoRsp p = (stShieldPhotoRsp) o;
		return (com.qq.taf.jce.JceUtil.equals(this.rspComm, p.rspComm));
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.rspComm, 0);
	}

	/**
	 * Shared by every instance and passed to read only so the decoder knows the class to build.
	 */
	static stRspComm cache_rspComm = new stRspComm();

	public void readFrom(JceInputStream _is)
	{
		// Replaces rspComm with the decoded header; the cached template itself is not assigned.
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rspComm, "rspComm");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.rspComm, false);
	}
}
