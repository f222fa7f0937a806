/*
 * Carries a list together with two long values as a Jce struct and converts it to and from a Jce
 * stream by numeric tag. writeTo emits vFaceRect, haveface and anno_runned under tags 0, 1 and 2,
 * and readFrom reads the same tags back, so the two methods must stay in step. readFrom decodes
 * the list against a shared static prototype list, and display and displaySimple render the same
 * three fields as text.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;

import java.util.ArrayList;

/**
 * This class corresponds to a struct defined in a Jce file. It is
 * used to store data.
 */
public final class stVFaceRect_store extends com.qq.taf.jce.JceStruct implements Cloneable
{
	public ArrayList vFaceRect = null;
	public long haveface = 0;
	public long anno_runned = 0;

	public stVFaceRect_store()
	{
	}
	
	public stVFaceRect_store(ArrayList vFaceRect, long haveface, long anno_runned)
	{
		this.vFaceRect = vFaceRect;
		this.haveface = haveface;
		this.anno_runned = anno_runned;
	}
	
	public String className()
	{
		return "lanbeno.stVFaceRect_store";
	}
	
	public String fullClassName()
	{
		return "lanbeno.stVFaceRect_store";
	}
	
	public ArrayList getVFaceRect()
	{
		return this.vFaceRect;
	}
	
	public void setVFaceRect(ArrayList vFaceRect)
	{
		this.vFaceRect = vFaceRect;
	}
	
	public long getHaveface()
	{
		return this.haveface;
	}
	
	public void setHaveface(long haveface)
	{
		this.haveface = haveface;
	}
	
	public long getAnno_runned()
	{
		return this.anno_runned;
	}
	
	public void setAnno_runned(long anno_runned)
	{
		this.anno_runned = anno_runned;
	}
	
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}
		// The argument is cast without a type check, so callers must pass a stVFaceRect_store;
		// each field is then compared through JceUtil.equals.
		stVFaceRect_store  t = (stVFaceRect_store ) o;
		return (
			  com.qq.taf.jce.JceUtil.equals(this.vFaceRect, t.vFaceRect)
			  && com.qq.taf.jce.JceUtil.equals(this.haveface, t.haveface)
			  && com.qq.taf.jce.JceUtil.equals(this.anno_runned, t.anno_runned)
		);
	}
	
	public int hashCode()
	{
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Object.clone gives a shallow copy, so the copy and the original share the same vFaceRect
	 * list.
	 */
	public Object clone()
	{
		Object o = null;
		try {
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
		_os.write(this.vFaceRect, 0);
		_os.write(this.haveface, 1);
		_os.write(this.anno_runned, 2);
	}
	
	/**
	 * Static prototype shared by every instance; it is built on the first readFrom call and reused
	 * after that.
	 */
	static ArrayList cache_vFaceRect;
	
		
	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// The prototype holds one stFaceRect_store so the stream knows what element type to decode
		// the list into.
		if (cache_vFaceRect == null) {
			cache_vFaceRect = new ArrayList();
			stFaceRect_store faceRectStore = new stFaceRect_store();
			cache_vFaceRect.add(faceRectStore);
		}
		this.vFaceRect = (ArrayList) _is.read(cache_vFaceRect, 0, true);
		// Tags 1 and 2 are optional and pass the current field value as the fallback, so a missing
		// tag leaves the field unchanged, while tag 0 above is required.
		this.haveface = _is.read(this.haveface, 1, false);
		this.anno_runned = _is.read(this.anno_runned, 2, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vFaceRect, "vFaceRect");
        _ds.display(this.haveface, "haveface");
        _ds.display(this.anno_runned, "anno_runned");
	}
	
	public void displaySimple(StringBuilder o, int level)
	{
		com.qq.taf.jce.JceDisplayer _ds = new JceDisplayer(o, level);
        _ds.displaySimple(this.vFaceRect, true);
        _ds.displaySimple(this.haveface, true);
        _ds.displaySimple(this.anno_runned, false);
	}

}
