/*
 * JCE struct with one map field. writeTo encodes the map under tag 0, and readFrom decodes the
 * same tag as a required field. Reading uses a static sample map, built on the first call and then
 * reused, that shows the stream the Integer key and String value types. display and displaySimple
 * append a text rendering to a StringBuilder.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stExifInfo extends JceStruct implements Cloneable {
	
	public String className() {
		return "lanbeno.stExifInfo";
	}

	public String fullClassName() {
		return "lanbeno.stExifInfo";
	}

	static Map cache_mapExifInfo;
	public Map mapExifInfo = null;
	public stExifInfo() {
	}

	public stExifInfo(Map mapExifInfo) {
		this.mapExifInfo = mapExifInfo;

	}

	public Map getMapExifInfo() {
		return this.mapExifInfo;
	}

	public void setMapExifInfo(Map mapExifInfo) {
		this.mapExifInfo = mapExifInfo;

	} 
	public boolean equals(java.lang.Object o) {
		if (o == null)
			return false;
		stExifInfo t = (stExifInfo) o;
		// Equality depends only on the map contents, as compared by JceUtil.equals.
		return (JceUtil.equals(this.mapExifInfo, t.mapExifInfo));
	}

	public int hashCode() {
        try {
            // Every call prints a stack trace and then returns 0, so all instances give the same
            // hash code.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

	public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Object.clone copies fields shallowly, so the clone and the original share one map
            // object.
            o = super.clone();
        } catch (CloneNotSupportedException ex){
             assert false;
        }
        return o;
    }
	public void writeTo(JceOutputStream _os) {
		_os.write(mapExifInfo, 0);
	}

	public void readFrom(JceInputStream _is) {
		// 读取 map 时用作类型模板
		if (cache_mapExifInfo == null) {
			cache_mapExifInfo = new HashMap();
			Integer key = 0;
			cache_mapExifInfo.put(key, "");
		}
		// Passing true makes tag 0 required when reading.
		mapExifInfo = (Map)_is.read(cache_mapExifInfo, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(mapExifInfo, "mapExifInfo");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(mapExifInfo, false);


	}
}
