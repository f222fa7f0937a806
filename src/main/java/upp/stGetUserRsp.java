/*
 * Response message that holds a stRspComm and a stUppUser and converts them to and from the Jce
 * tagged format. writeTo emits rspComm under tag 0 and uppUser under tag 1, and readFrom decodes
 * the same tags, so both must be edited together. Each struct field is decoded through a static
 * prototype. Each prototype is shared by all instances and created lazily on the first readFrom
 * call.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetUserRsp extends JceStruct implements Cloneable
{

	public stGetUserRsp()
	{
		rspComm = null;
		uppUser = null;
	}

	/**
	 * Defaults are assigned before the arguments, so null arguments are kept as null.
	 */
	public stGetUserRsp(stRspComm strspcomm, stUppUser stuppuser)
	{
		rspComm = null;
		uppUser = null;
		rspComm = strspcomm;
		uppUser = stuppuser;
	}

	public String className()
	{
		return "upp.stGetUserRsp";
	}

	public String fullClassName()
	{
		return "upp.stGetUserRsp";
	}

	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm strspcomm)
	{
		rspComm = strspcomm;
	}

	public stUppUser getUppUser()
	{
		return uppUser;
	}

	public void setUppUser(stUppUser stuppuser)
	{
		uppUser = stuppuser;
	}

	/**
	 * Returns false for null; otherwise compares rspComm and then uppUser with JceUtil.equals.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			stGetUserRsp stgetuserrsp = (stGetUserRsp)obj;
			return JceUtil.equals(rspComm, stgetuserrsp.rspComm) && JceUtil.equals(uppUser, stgetuserrsp.uppUser);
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
	 * Returns super.clone(), or null on CloneNotSupportedException when assertions are disabled.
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
		jceoutputstream.write(rspComm, 0);
		jceoutputstream.write(uppUser, 1);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// The prototypes only tell read which struct types to build at tags 0 and 1; the returned
		// objects are what get stored.
		if(cache_rspComm == null)
			cache_rspComm = new stRspComm();
		rspComm = (stRspComm)jceinputstream.read(cache_rspComm, 0, true);
		if(cache_uppUser == null)
			cache_uppUser = new stUppUser();
		uppUser = (stUppUser)jceinputstream.read(cache_uppUser, 1, true);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(rspComm, "rspComm");
		jcedisplayer.display(uppUser, "uppUser");
	}

	/**
	 * Compact form: the boolean is true for rspComm and false for the last field, uppUser.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(rspComm, true);
		jcedisplayer.displaySimple(uppUser, false);
	}

	public stRspComm rspComm;
	public stUppUser uppUser;
	static stRspComm cache_rspComm;
	static stUppUser cache_uppUser;
}
