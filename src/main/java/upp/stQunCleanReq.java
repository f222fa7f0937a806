/*
 * Request struct that holds only the common request header. writeTo and readFrom both use tag 0,
 * so the header is the whole wire form.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stQunCleanReq extends JceStruct implements Cloneable
{
	/**
	 * Template shared by all instances that tells the stream which type to decode at tag 0.
	 * readFrom creates it on first use.
	 */
	static stReqComm cache_reqComm;

	public stReqComm reqComm = null;

	public String className()
	{
		return "upp.stQunCleanReq";
	}

	public String fullClassName()
	{
		return "upp.stQunCleanReq";
	}

	public stQunCleanReq()
	{
	}

	public stQunCleanReq(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		stQunCleanReq t = (stQunCleanReq) o;
		// Equal when the two headers match under JceUtil.equals.
		return (JceUtil.equals(this.reqComm, t.reqComm));
	}

	public int hashCode()
	{
		int result = 0;
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the clone shares the same reqComm object.
			o = super.clone();
		}catch (CloneNotSupportedException e)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The single field is written at tag 0, the tag readFrom expects.
		_os.write(reqComm, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_reqComm == null)
		{
			cache_reqComm = new stReqComm();
		}
		// Read as required. The decoded header replaces reqComm, not the shared template.
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With only one field, false is passed so no separator follows it.
		_ds.displaySimple(reqComm, false);
	}

}
