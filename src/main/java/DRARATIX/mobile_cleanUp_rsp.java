/*
 * Wraps a single nested mobile_rsp_comm struct for the JCE tagged encoding, stored at tag 0.
 * writeTo serialises the nested struct in place when it is set. readFrom decodes it with the
 * static prototype cache_rspcomm, which all instances share. The display methods hand the nested
 * struct to JceDisplayer.
 */
package DRARATIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mobile_cleanUp_rsp
        extends JceStruct
        implements Cloneable {
    public String className() {
        return "DRARATIX.mobile_cleanUp_rsp";
    }

    public String fullClassName() {
        return "DRARATIX.mobile_cleanUp_rsp";
    }

    public mobile_cleanUp_rsp() {
    }

    public mobile_cleanUp_rsp(mobile_rsp_comm rspcomm) {
        this.rspcomm = rspcomm;
    }

    /**
     * Null by default. In that case writeTo emits nothing at all, so the encoded struct is empty.
     */
    public mobile_rsp_comm rspcomm = null;

    public mobile_rsp_comm getRspcomm() {
        return this.rspcomm;
    }

    public void setRspcomm(mobile_rsp_comm rspcomm) {
        this.rspcomm = rspcomm;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        Object other = (mobile_cleanUp_rsp) object;
        return JceUtil.equals(this.rspcomm, ((mobile_cleanUp_rsp) other).rspcomm);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone gives a shallow copy, so the copy and the original share the same
     * mobile_rsp_comm instance. Changing its fields through one is visible through the other.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return copy;
    }

    public void writeTo(JceOutputStream stream) {
        if (this.rspcomm != null) {
            stream.write(this.rspcomm, 0);
        }
    }

    // Prototype instance passed to the stream so it knows which struct type to decode.
    static mobile_rsp_comm cache_rspcomm;

    /**
     * The prototype is built on the first call and reused by every later call on any instance.
     * Whatever the stream returns is what gets stored in rspcomm.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_rspcomm == null) {
            cache_rspcomm = new mobile_rsp_comm();
        }
        this.rspcomm = ((mobile_rsp_comm) stream.read(cache_rspcomm, 0, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.rspcomm, "rspcomm");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.rspcomm, false);
    }
}
