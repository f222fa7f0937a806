/*
 * Response record wrapping a single common response header. writeTo encodes the header under JCE
 * tag 0, and readFrom decodes it from the same tag as a required field. A lazily created static
 * prototype, shared by all instances, tells the stream which type to build for that field.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stMovePhotoRsp extends JceStruct implements Cloneable {

    public stRspComm rspComm = null;

    public String className() {
        return "upp.stMovePhotoRsp";
    }

    public String fullClassName() {
        return "upp.stMovePhotoRsp";
    }

    public stMovePhotoRsp() {
    }

    public stMovePhotoRsp(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public stRspComm getRspComm() {
        return this.rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public boolean equals(Object o) {
        if (o == null) return false;

        stMovePhotoRsp t = (stMovePhotoRsp) o;
        return JceUtil.equals(this.rspComm, t.rspComm);
    }

    /**
     * Always returns 0 after printing a stack trace, so hash collections treat all instances as
     * colliding.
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
     * Shallow copy, so the clone shares the same rspComm object as the original.
     */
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
        _os.write(this.rspComm, 0);
    }

    static stRspComm cache_rspComm;

    public void readFrom(JceInputStream _is) {
        // Created on the first read and reused afterwards; it serves only as the type template for
        // tag 0.
        if (null == cache_rspComm) {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rspComm, "rspComm");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rspComm, false);
    }
}
