/*
 * Response struct wrapping one stRspComm, which writeTo writes at JCE tag 0 and readFrom reads
 * back as a required field. The static template used for decoding is created on the first read and
 * shared by all instances. display and displaySimple print the same single field.
 */
package upp;

public final class stDelCommentRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

	static stRspComm cache_rspComm;

	public java.lang.String className()
	{
		return "upp.stDelCommentRsp";
	}
	public java.lang.String fullClassName()
	{
		return "upp.stDelCommentRsp";
	}

	public stDelCommentRsp()
	{

	}


	public stDelCommentRsp(stRspComm rspComm )
	{
		this.rspComm=rspComm;

	}
	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm)
	{
		this.rspComm=rspComm;

	}

	@Override
	public boolean equals(java.lang.Object other)
	{
		if (other == null)
		{
			return false;
		}
		// A null argument is unequal; otherwise equality rests only on rspComm.
		stDelCommentRsp that = (stDelCommentRsp) other;
		return (com.qq.taf.jce.JceUtil.equals(this.rspComm, that.rspComm));
	}

	@Override
	public int hashCode()
	{
		try
		{
			// Each call prints a stack trace and returns 0, whatever rspComm holds.
			throw new java.lang.Exception("Need define key first!");
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public java.lang.Object clone()
	{
		java.lang.Object o = null;
		try
		{
			o = super.clone();
		}
		catch (java.lang.CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// Must use the same tag as readFrom.
		_os.write(this.rspComm, 0);
	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		if (cache_rspComm == null)
		{
			cache_rspComm = new stRspComm();
		}
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.rspComm, "rspComm");
	}

	@Override
	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		// Passes false since rspComm is the last field printed.
		_ds.displaySimple(this.rspComm, false);
	}

	public stRspComm rspComm = null;
}
