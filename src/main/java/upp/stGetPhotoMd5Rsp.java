/*
 * Response message that holds a stRspComm and a map, and converts them to and from the Jce tagged
 * format. writeTo emits rspComm under tag 0 and the map under tag 1, and readFrom decodes the same
 * tags, so the two must stay in step. Static prototypes, shared by every instance and built lazily
 * on the first readFrom call, tell the decoder what types to produce.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stGetPhotoMd5Rsp extends JceStruct implements Cloneable
{

	public stGetPhotoMd5Rsp()
	{
		rspComm = null;
		mapPhotoMd5 = null;
	}

	/**
	 * Defaults are assigned before the arguments, so the result holds exactly what the caller
	 * passed, null included.
	 */
	public stGetPhotoMd5Rsp(stRspComm strspcomm, Map map)
	{
		rspComm = null;
		mapPhotoMd5 = null;
		rspComm = strspcomm;
		mapPhotoMd5 = map;
	}

	public String className()
	{
		return "upp.stGetPhotoMd5Rsp";
	}

	public String fullClassName()
	{
		return "upp.stGetPhotoMd5Rsp";
	}

	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm strspcomm)
	{
		rspComm = strspcomm;
	}

	public Map getMapPhotoMd5()
	{
		return mapPhotoMd5;
	}

	public void setMapPhotoMd5(Map map)
	{
		mapPhotoMd5 = map;
	}

	/**
	 * Returns false for null; otherwise compares rspComm and then mapPhotoMd5 with JceUtil.equals,
	 * stopping at the first mismatch.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			stGetPhotoMd5Rsp stgetphotomd5rsp = (stGetPhotoMd5Rsp)obj;
			return JceUtil.equals(rspComm, stgetphotomd5rsp.rspComm) && JceUtil.equals(mapPhotoMd5, stgetphotomd5rsp.mapPhotoMd5);
		}
	}

	/**
	 * Prints a stack trace and returns 0 for every instance, whatever the fields hold.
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
	 * Returns whatever super.clone() gives; on CloneNotSupportedException the result is null
	 * unless assertions are enabled.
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
		jceoutputstream.write(mapPhotoMd5, 1);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// The prototype only selects the type decoded at tag 0; the value returned by read
		// replaces rspComm.
		if(cache_rspComm == null)
			cache_rspComm = new stRspComm();
		rspComm = (stRspComm)jceinputstream.read(cache_rspComm, 0, true);
		if(cache_mapPhotoMd5 == null)
		{
			// The one entry, a String key mapped to an stPhotoMd5, tells the decoder the key and
			// value types for the map at tag 1.
			cache_mapPhotoMd5 = new HashMap();
			stPhotoMd5 stphotomd5 = new stPhotoMd5();
			cache_mapPhotoMd5.put("", stphotomd5);
		}
		mapPhotoMd5 = (Map)jceinputstream.read(cache_mapPhotoMd5, 1, true);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(rspComm, "rspComm");
		jcedisplayer.display(mapPhotoMd5, "mapPhotoMd5");
	}

	/**
	 * Compact form: the boolean is true for each field but the last.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(rspComm, true);
		jcedisplayer.displaySimple(mapPhotoMd5, false);
	}

	public stRspComm rspComm;
	public Map mapPhotoMd5;
	static stRspComm cache_rspComm;
	static Map cache_mapPhotoMd5;
}
