/*
 * Wraps a single stRspComm as a JCE struct at tag 0. writeTo and readFrom both use that tag, and
 * the read treats it as required. A static stRspComm, created on the first read and shared by all
 * instances, is the example object passed to the input stream.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stEventPhotoMoveRsp extends JceStruct implements Cloneable {

    public stRspComm rspComm = null;

    public stEventPhotoMoveRsp() {
    }

    public String className() {
        return "upp.stEventPhotoMoveRsp";
    }

    public String fullClassName() {
        return "upp.stEventPhotoMoveRsp";
    }

    public stEventPhotoMoveRsp(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public stRspComm getRspComm() {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    /**
     * Equal when the two rspComm fields match under JceUtil.equals, which is the only comparison
     * made.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stEventPhotoMoveRsp t = (stEventPhotoMoveRsp) o;
        return (JceUtil.equals(this.rspComm, t.rspComm));
    }

    /**
     * Returns 0 for every instance after printing a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone holds the same stRspComm reference as this instance.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(rspComm, 0);
    }

    /**
     * Built once on the first readFrom of any instance and reused for every later read.
     */
    static stRspComm cache_rspComm;

    /**
     * Tag 0 is required, so a stream without it makes this read fail.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_rspComm) {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passes false because rspComm is the last and only field, so no separator follows it.
        _ds.displaySimple(this.rspComm, false);
    }

}
