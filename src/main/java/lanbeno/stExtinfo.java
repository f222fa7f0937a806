/*
 * Holds one map and moves it to and from a JCE stream under tag 0, where readFrom decodes it as
 * Long keys mapped to String values. The decoder learns those types from a static sample map that
 * the first readFrom call builds and later calls reuse across every instance. display and
 * displaySimple print the same map into a caller's StringBuilder.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stExtinfo extends JceStruct implements Cloneable {

    /**
     * Null until it is set or read; writeTo hands it to the stream as it stands.
     */
    public Map extinfo_map = null;

    public String className() {
        return "lanbeno.stExtinfo";
    }

    public String fullClassName() {
        return "lanbeno.stExtinfo";
    }

    public stExtinfo() {
    }

    public stExtinfo(Map extinfo_map) {
        this.extinfo_map = extinfo_map;
    }

    public Map getExtinfo_map() {
        return extinfo_map;
    }

    public void setExtinfo_map(Map extinfo_map) {
        this.extinfo_map = extinfo_map;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stExtinfo other = (stExtinfo) o;
        return (
               JceUtil.equals(this.extinfo_map, other.extinfo_map)
        );
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it creates and
     * catches itself, so equal objects always share a hash code.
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
        _os.write(extinfo_map, 0);
    }

    /**
     * Static, so one sample serves all instances; only readFrom fills it here, with a single
     * Long-to-String entry that tells the decoder the key and value types rather than carrying
     * data.
     */
    static Map cache_extinfo_map;

    public void readFrom(JceInputStream _is) {
        if (cache_extinfo_map == null) {
            cache_extinfo_map = new HashMap();
            Long _k0 = (Long)0L;
            String _t0 = "";
            cache_extinfo_map.put(_k0, _t0);
        }
        // The true flag marks tag 0 as required; the decoded map replaces whatever map the field
        // held before.
        extinfo_map = (Map) _is.read(cache_extinfo_map, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(extinfo_map, "extinfo_map");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(extinfo_map, false);
    }
}
