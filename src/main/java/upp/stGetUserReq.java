/*
 * Request message that wraps a single stReqComm and converts it to and from the Jce tagged format
 * under tag 0. writeTo and readFrom both use that tag, so any change to one must also be made to
 * the other. Decoding relies on a static prototype that all instances share. It is created on the
 * first readFrom call.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetUserReq extends JceStruct implements Cloneable
{

	public stGetUserReq()
	{
		reqComm = null;
	}

	/**
	 * reqComm is set to null and then to the argument, so a null argument stays null.
	 */
	public stGetUserReq(stReqComm streqcomm)
	{
		reqComm = null;
		reqComm = streqcomm;
	}

	public String className()
	{
		return "upp.stGetUserReq";
	}

	public String fullClassName()
	{
		return "upp.stGetUserReq";
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm streqcomm)
	{
		reqComm = streqcomm;
	}

	/**
	 * Returns false for null; otherwise the result is JceUtil.equals applied to the two reqComm
	 * values.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			stGetUserReq stgetuserreq = (stGetUserReq)obj;
			return JceUtil.equals(reqComm, stgetuserreq.reqComm);
		}
	}

	/**
	 * Prints a stack trace and returns 0 for every instance.
	 */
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

	/**
	 * Result of super.clone(), or null on CloneNotSupportedException when assertions are off.
	 */
	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch(CloneNotSupportedException clonenotsupportedexception)
		{
			assert false;
		}
		return obj;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(reqComm, 0);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// The prototype only selects the decoded type; read's return value becomes reqComm.
		if(cache_reqComm == null)
			cache_reqComm = new stReqComm();
		reqComm = (stReqComm)jceinputstream.read(cache_reqComm, 0, true);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(reqComm, "reqComm");
	}

	/**
	 * With a single field, the boolean passed to displaySimple is false.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(reqComm, false);
	}

	public stReqComm reqComm;
	static stReqComm cache_reqComm;
}
