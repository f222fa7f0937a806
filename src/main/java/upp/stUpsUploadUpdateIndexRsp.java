/*
 * Carries a single stRspComm as required JCE tag 0. writeTo always writes it, and readFrom decodes
 * it against a static prototype created on the first read and shared across instances. equals
 * compares just that field, and hashCode returns 0 for every object.
 */
package upp;

public final class stUpsUploadUpdateIndexRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public String className()
	{
		return "upp.stUpsUploadUpdateIndexRsp";
	}

	public String fullClassName()
	{
		return "upp.stUpsUploadUpdateIndexRsp";
	}


	/**
	 * 
	 * 应答的基础数据
	 * 
	 */
	public stRspComm rspComm = null;

	public stUpsUploadUpdateIndexRsp()
	{
	}

	public stUpsUploadUpdateIndexRsp(stRspComm rspComm)
	{
		this.rspComm = rspComm;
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
			return false;
		stUpsUploadUpdateIndexRsp t = (stUpsUploadUpdateIndexRsp) o;
		return (
				com.qq.taf.jce.JceUtil.equals(this.rspComm, t.rspComm));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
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
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.rspComm, 0);
	}

	/**
	 * Lazily built on the first readFrom, then reused for every later read by any instance.
	 */
	static stRspComm cache_rspComm;

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		
		if (cache_rspComm == null)
		{
			cache_rspComm = new stRspComm();
		}
		// Required, so a message lacking tag 0 cannot decode into this response.
		this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.rspComm, "rspComm");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		// The false flag marks rspComm as the only and last field.
		_ds.displaySimple(this.rspComm, false);
	}

}
