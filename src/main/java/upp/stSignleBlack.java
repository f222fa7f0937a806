/*
 * Defines a record holding one directory-path string, sBlackDir, written to and read from a JCE
 * tagged stream under tag 1. writeTo and readFrom both use tag 1, not 0, and readFrom marks it
 * required. No static cache is needed because a plain string is read directly with readString.
 * display and displaySimple print only this field.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

/**
 * 回包目录路径
 *        
 */
public final class stSignleBlack extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * 回包目录路径
	 *            
	 */
	public String sBlackDir = "";

	public stSignleBlack()
	{
	}

	public stSignleBlack(String sBlackDir)
	{
		this.sBlackDir = sBlackDir;
	}

	public String className()
	{
		return "upp.stSignleBlack";
	}

	public String fullClassName()
	{
		return "upp.stSignleBlack";
	}

	public String getSBlackDir()
	{
		return this.sBlackDir;
	}

	public void setSBlackDir(String sBlackDir)
	{
		this.sBlackDir = sBlackDir;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		stSignleBlack p = (stSignleBlack) o;
		return (com.qq.taf.jce.JceUtil.equals(this.sBlackDir, p.sBlackDir));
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
		// Tag 1 is the only tag this record uses; readFrom below reads the same tag, and the two
		// must stay equal.
		_os.write(this.sBlackDir, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Required read of tag 1 that replaces the empty-string default.
		this.sBlackDir = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sBlackDir, "sBlackDir");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sBlackDir, false);
	}
}
