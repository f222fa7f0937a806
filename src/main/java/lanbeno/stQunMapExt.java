/*
 * Wraps one map of String keys to String values and moves it through JCE tag 0. To decode,
 * readFrom uses a static sample map whose one entry gives the decoder the key and value types; the
 * first call builds it and later calls reuse it. equals compares only the map, and the display
 * methods print it into a caller's StringBuilder.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stQunMapExt extends JceStruct implements Cloneable {

    /**
     * Null until it is set or decoded; writeTo passes whatever it holds.
     */
    public Map qunMapExt = null;

    public String className() {
        return "lanbeno.stQunMapExt";
    }

    public String fullClassName() {
        return "lanbeno.stQunMapExt";
    }

    public stQunMapExt() {
    }

    public stQunMapExt(Map qunMapExt) {
        this.qunMapExt = qunMapExt;
    }

    public Map getQunMapExt() {
        return qunMapExt;
    }

    public void setQunMapExt(Map qunMapExt) {
        this.qunMapExt = qunMapExt;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stQunMapExt other = (stQunMapExt) o;
        return (
               JceUtil.equals(this.qunMapExt, other.qunMapExt)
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
        _os.write(qunMapExt, 0);
    }

    /**
     * One sample is shared by every instance and is filled only by readFrom, and only once; its
     * empty String-to-String entry marks the types for the decoder and is not data.
     */
    static Map cache_qunMapExt;

    public void readFrom(JceInputStream _is) {
        if (cache_qunMapExt == null) {
            cache_qunMapExt = new HashMap();
            String _k0 = "";
            String _t0 = "";
            cache_qunMapExt.put(_k0, _t0);
        }
        // Tag 0 is required, and the decoded map replaces any map held before.
        qunMapExt = (Map) _is.read(cache_qunMapExt, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(qunMapExt, "qunMapExt");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(qunMapExt, false);
    }
}
