/*
 * Wraps one map and carries it through the JCE stream as required tag 0. readFrom decodes it
 * against a static prototype map built on first use and shared by all instances, and equals
 * compares only that map.
 */
package upp;

import java.util.HashMap;
import java.util.Map;

public final class stUppUserBiz extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public String className()
	{
		return "upp.stUppUserBiz";
	}

	public String fullClassName()
	{
		return "upp.stUppUserBiz";
	}


	/**
	 * 
	 * 业务相关配置
	 * 
	 */
	public Map mapExt = null;

	public stUppUserBiz()
	{
	}

	public stUppUserBiz(Map mapExt)
	{
		this.mapExt = mapExt;
	}

	public Map getMapExt()
	{
		return this.mapExt;
	}
	public void setMapExt(Map mapExt)
	{
		this.mapExt = mapExt;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		stUppUserBiz t = (stUppUserBiz) o;
		return (
				com.qq.taf.jce.JceUtil.equals(this.mapExt, t.mapExt));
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

	/**
	 * Written unconditionally, matching the required read of tag 0.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.mapExt, 0);
	}

	static Map cache_mapExt;

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		
		// The prototype's one sample entry pairs a String key with a String value, telling the
		// stream what entry types tag 0 holds.
		if (cache_mapExt == null)
		{
			cache_mapExt = new HashMap();
			cache_mapExt.put("", "");
		}
		this.mapExt = (Map) _is.read(cache_mapExt, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.mapExt, "mapExt");
	}

	/**
	 * The false flag marks mapExt as the last and only field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(this.mapExt, false);
	}

}
