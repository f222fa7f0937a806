/*
 * Response record whose only content is a common response part, rspComm, encoded as the required
 * tag 0. Decoding goes through a lazily created static stRspComm prototype that is shared across
 * all instances. equals, display and displaySimple each operate on that single field.
 */
package upp;

public final class stDcStaticRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public stDcStaticRsp()
	{
		rspComm = null;
	}

	/**
	 * rspComm is set to null first and then to the argument, so the end state is simply the
	 * argument.
	 */
	public stDcStaticRsp(stRspComm comm)
	{
		rspComm = null;
		rspComm = comm;
	}

	public String className()
	{
		return "upp.stDcStaticRsp";
	}

	public String fullClassName()
	{
		return "upp.stDcStaticRsp";
	}

	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm comm)
	{
		rspComm = comm;
	}

	public boolean equals(Object obj)
	{
		if(null == obj)
			return false;
		stDcStaticRsp other = (stDcStaticRsp)obj;
		return com.qq.taf.jce.JceUtil.equals(rspComm, other.rspComm);
	}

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

	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return obj;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream out)
	{
		// Tag 0 is written with no null check, because readFrom requires it.
		out.write(rspComm, 0);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream in)
	{
		// The prototype is built once, on first decode, and shared by every instance. It only
		// identifies the type that tag 0 decodes into.
		if(cache_rspComm == null)
			cache_rspComm = new stRspComm();
		rspComm = (stRspComm)in.read(cache_rspComm, 0, true);
	}

	public void display(StringBuilder builder, int i)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(builder, i);
		displayer.display(rspComm, "rspComm");
	}

	public void displaySimple(StringBuilder builder, int i)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(builder, i);
		displayer.displaySimple(rspComm, false);
	}

	public stRspComm rspComm;
	static stRspComm cache_rspComm;
}
