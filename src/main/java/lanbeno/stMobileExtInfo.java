/*
 * Carries a single map of String keys to String values and serializes it under JCE tag 0. readFrom
 * needs the key and value types, which it takes from a static sample map built on its first call
 * and reused by every instance after that. equals compares only the map, and the display methods
 * print it into a caller's StringBuilder.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stMobileExtInfo extends JceStruct implements Cloneable {

    /**
     * Stays null until it is set or decoded, and writeTo passes it on unchanged.
     */
    public Map mapMobileExtInfo = null;

    public String className() {
        return "lanbeno.stMobileExtInfo";
    }

    public String fullClassName() {
        return "lanbeno.stMobileExtInfo";
    }

    public stMobileExtInfo() {
    }

    public stMobileExtInfo(Map mapMobileExtInfo) {
        this.mapMobileExtInfo = mapMobileExtInfo;
    }

    public Map getMapMobileExtInfo() {
        return mapMobileExtInfo;
    }

    public void setMapMobileExtInfo(Map mapMobileExtInfo) {
        this.mapMobileExtInfo = mapMobileExtInfo;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stMobileExtInfo other = (stMobileExtInfo) o;
        return (
               JceUtil.equals(this.mapMobileExtInfo, other.mapMobileExtInfo)
        );
    }

    /**
     * Returns 0 for every instance after printing a stack trace for an exception it throws and
     * catches itself, so equal instances always share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
        	o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(mapMobileExtInfo, 0);
    }

    /**
     * Shared by all instances; readFrom fills it once with one String-to-String entry that serves
     * only as a type sample for the decoder.
     */
    static Map cache_mapMobileExtInfo;

    public void readFrom(JceInputStream _is) {
        if (cache_mapMobileExtInfo == null) {
            cache_mapMobileExtInfo = new HashMap();
            String _k0 = "";
            String _t0 = "";
            cache_mapMobileExtInfo.put(_k0, _t0);
        }
        // Tag 0 is required, and the decoded map replaces any map the field held before.
        mapMobileExtInfo = (Map) _is.read(cache_mapMobileExtInfo, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(mapMobileExtInfo, "mapMobileExtInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(mapMobileExtInfo, false);
    }
}
