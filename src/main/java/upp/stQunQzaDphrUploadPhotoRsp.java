/*
 * Upload-photo reply that holds only the common response header. writeTo and readFrom both use tag
 * 0, so the header is the whole wire form.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stQunQzaDphrUploadPhotoRsp extends JceStruct implements Cloneable
{
	/**
	 * Template shared by all instances that tells the stream which type to decode at tag 0.
	 * readFrom creates it when it is still null.
	 */
	static stRspComm cache_rspComm;

	public stRspComm rspComm = null;

	public String className()
	{
		return "upp.stQunQzaDphrUploadPhotoRsp";
	}

	public String fullClassName()
	{
		return "upp.stQunQzaDphrUploadPhotoRsp";
	}

	public stQunQzaDphrUploadPhotoRsp()
	{
	}

	public stQunQzaDphrUploadPhotoRsp(stRspComm rspComm)
	{
		this.rspComm = rspComm;
	}

	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm rspComm)
	{
		this.rspComm = rspComm;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		stQunQzaDphrUploadPhotoRsp t = (stQunQzaDphrUploadPhotoRsp) o;
		// Equal when the two response headers match under JceUtil.equals.
		return (JceUtil.equals(this.rspComm, t.rspComm));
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
			// Shallow copy: the clone and the original share one rspComm object.
			o = super.clone();
		}catch (CloneNotSupportedException e)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The header is written at tag 0, which readFrom reads back.
		_os.write(rspComm, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_rspComm == null)
		{
			cache_rspComm = new stRspComm();
		}
		// Read as required. The decoded header replaces rspComm, not the shared template.
		rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rspComm, "rspComm");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With only one field, false is passed so no separator follows it.
		_ds.displaySimple(rspComm, false);
	}

}
