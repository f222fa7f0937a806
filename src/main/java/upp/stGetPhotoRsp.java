/*
 * Response message with a stRspComm, two longs and a stUppPhoto, converted to and from the Jce
 * tagged format under tags 0 to 3 in field order. writeTo and readFrom must use matching tags for
 * each field. The two struct fields are decoded through static prototypes that every instance
 * shares and that are created lazily on the first readFrom call.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetPhotoRsp extends JceStruct implements Cloneable
{

	public stGetPhotoRsp()
	{
		rspComm = null;
		iRowCnt = 0L;
		iIndex = 0L;
		uppPhoto = null;
	}

	/**
	 * Defaults are set first and then replaced by the arguments, so null structs and any long
	 * values are stored as given.
	 */
	public stGetPhotoRsp(stRspComm strspcomm, long rowCnt, long index, stUppPhoto stuppphoto)
	{
		rspComm = null;
		iRowCnt = 0L;
		iIndex = 0L;
		uppPhoto = null;
		rspComm = strspcomm;
		iRowCnt = rowCnt;
		iIndex = index;
		uppPhoto = stuppphoto;
	}

	public String className()
	{
		return "upp.stGetPhotoRsp";
	}

	public String fullClassName()
	{
		return "upp.stGetPhotoRsp";
	}

	public stRspComm getRspComm()
	{
		return rspComm;
	}

	public void setRspComm(stRspComm strspcomm)
	{
		rspComm = strspcomm;
	}

	public long getIRowCnt()
	{
		return iRowCnt;
	}

	public void setIRowCnt(long rowCnt)
	{
		iRowCnt = rowCnt;
	}

	public long getIIndex()
	{
		return iIndex;
	}

	public void setIIndex(long index)
	{
		iIndex = index;
	}

	public stUppPhoto getUppPhoto()
	{
		return uppPhoto;
	}

	public void setUppPhoto(stUppPhoto stuppphoto)
	{
		uppPhoto = stuppphoto;
	}

	/**
	 * Returns false for null; otherwise compares rspComm, iRowCnt, iIndex and uppPhoto in tag
	 * order with JceUtil.equals, stopping at the first difference.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			stGetPhotoRsp stgetphotorsp = (stGetPhotoRsp)obj;
			return JceUtil.equals(rspComm, stgetphotorsp.rspComm) && JceUtil.equals(iRowCnt, stgetphotorsp.iRowCnt) && JceUtil.equals(iIndex, stgetphotorsp.iIndex) && JceUtil.equals(uppPhoto, stgetphotorsp.uppPhoto);
		}
	}

	/**
	 * Prints a stack trace and returns 0 for every instance, ignoring all four fields.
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
		jceoutputstream.write(iRowCnt, 1);
		jceoutputstream.write(iIndex, 2);
		jceoutputstream.write(uppPhoto, 3);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// Each prototype only tells read which struct type to build; the returned object is
		// stored.
		if(cache_rspComm == null)
			cache_rspComm = new stRspComm();
		rspComm = (stRspComm)jceinputstream.read(cache_rspComm, 0, true);
		// The current long values are passed only to pick the long overload of read; the values
		// read from tags 1 and 2 replace them.
		iRowCnt = jceinputstream.read(iRowCnt, 1, true);
		iIndex = jceinputstream.read(iIndex, 2, true);
		// cache_uppPhoto is created only once and then reused by every later decode of this class.
		if(cache_uppPhoto == null)
			cache_uppPhoto = new stUppPhoto();
		uppPhoto = (stUppPhoto)jceinputstream.read(cache_uppPhoto, 3, true);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(rspComm, "rspComm");
		jcedisplayer.display(iRowCnt, "iRowCnt");
		jcedisplayer.display(iIndex, "iIndex");
		jcedisplayer.display(uppPhoto, "uppPhoto");
	}

	/**
	 * Compact form: the boolean is true for the first three fields and false for the last one,
	 * uppPhoto.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(rspComm, true);
		jcedisplayer.displaySimple(iRowCnt, true);
		jcedisplayer.displaySimple(iIndex, true);
		jcedisplayer.displaySimple(uppPhoto, false);
	}

	public stRspComm rspComm;
	public long iRowCnt;
	public long iIndex;
	public stUppPhoto uppPhoto;
	static stRspComm cache_rspComm;
	static stUppPhoto cache_uppPhoto;
}
