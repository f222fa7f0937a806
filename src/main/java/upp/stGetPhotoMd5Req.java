/*
 * Request message that holds a stReqComm and a list of strings and converts them to and from the
 * Jce tagged binary format. writeTo puts reqComm under tag 0 and the list under tag 1, and
 * readFrom reads those same tags back, so both methods must change together. Decoding uses two
 * static prototypes that every instance shares. They are created lazily on the first readFrom
 * call.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetPhotoMd5Req extends JceStruct implements Cloneable
{

	public stGetPhotoMd5Req()
	{
		reqComm = null;
		vtMd5 = null;
	}

	/**
	 * Both fields are set to null first and then overwritten, so the arguments are stored exactly
	 * as given, null included.
	 */
	public stGetPhotoMd5Req(stReqComm reqcomm, ArrayList arraylist)
	{
		reqComm = null;
		vtMd5 = null;
		reqComm = reqcomm;
		vtMd5 = arraylist;
	}

	public String className()
	{
		return "upp.stGetPhotoMd5Req";
	}

	public String fullClassName()
	{
		return "upp.stGetPhotoMd5Req";
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqcomm)
	{
		reqComm = reqcomm;
	}

	public ArrayList getVtMd5()
	{
		return vtMd5;
	}

	public void setVtMd5(ArrayList arraylist)
	{
		vtMd5 = arraylist;
	}

	/**
	 * Returns false for null; otherwise compares reqComm and then vtMd5 with JceUtil.equals,
	 * stopping at the first mismatch.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			stGetPhotoMd5Req stgetphotomd5req = (stGetPhotoMd5Req)obj;
			return JceUtil.equals(reqComm, stgetphotomd5req.reqComm) && JceUtil.equals(vtMd5, stgetphotomd5req.vtMd5);
		}
	}

	/**
	 * Prints a stack trace and returns 0 for every instance; the fields are never read.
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
	 * Delegates to super.clone(); if that throws CloneNotSupportedException, null is returned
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
		jceoutputstream.write(reqComm, 0);
		jceoutputstream.write(vtMd5, 1);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// cache_reqComm only tells JceInputStream.read which type to decode at tag 0; the returned
		// object is what gets stored in reqComm.
		if(cache_reqComm == null)
			cache_reqComm = new stReqComm();
		reqComm = (stReqComm)jceinputstream.read(cache_reqComm, 0, true);
		if(cache_vtMd5 == null)
		{
			// The single String element tells the decoder that tag 1 holds a list of strings.
			cache_vtMd5 = new ArrayList();
			cache_vtMd5.add("");
		}
		vtMd5 = (ArrayList)jceinputstream.read(cache_vtMd5, 1, true);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(reqComm, "reqComm");
		jcedisplayer.display(vtMd5, "vtMd5");
	}

	/**
	 * Compact form: the boolean is true for every field except the last.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(reqComm, true);
		jcedisplayer.displaySimple(vtMd5, false);
	}

	public stReqComm reqComm;
	public ArrayList vtMd5;
	static stReqComm cache_reqComm;
	static ArrayList cache_vtMd5;
}
