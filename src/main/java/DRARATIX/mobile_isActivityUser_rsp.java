/*
 * Response struct with three JCE fields: the mobile_rsp_comm result block at tag 0, a boolean flag
 * at tag 1 and a long uiUpCapacity at tag 2. writeTo and readFrom must keep these tag numbers in
 * step with each other and with the peer that produced the bytes. The nested struct is decoded
 * through the static prototype cache_rspcomm. The two primitives are read with their current
 * values as fallbacks.
 */
package DRARATIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mobile_isActivityUser_rsp
        extends JceStruct
        implements Cloneable {
    public String className() {
        return "DRARATIX.mobile_isActivityUser_rsp";
    }

    public String fullClassName() {
        return "DRARATIX.mobile_isActivityUser_rsp";
    }

    public mobile_isActivityUser_rsp() {
    }

    public mobile_isActivityUser_rsp(mobile_rsp_comm rspcomm, boolean flag, long uiUpCapacity) {
        this.rspcomm = rspcomm;
        this.flag = flag;
        this.uiUpCapacity = uiUpCapacity;
    }

    /**
     * This is the only field that can be left out of the stream. flag and uiUpCapacity are written
     * unconditionally, so a null rspcomm yields only tags 1 and 2.
     */
    public mobile_rsp_comm rspcomm = null;

    public mobile_rsp_comm getRspcomm() {
        return this.rspcomm;
    }

    public void setRspcomm(mobile_rsp_comm rspcomm) {
        this.rspcomm = rspcomm;
    }

    public boolean flag = false;

    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long uiUpCapacity = 0;

    public long getUiUpCapacity() {
        return this.uiUpCapacity;
    }

    public void setUiUpCapacity(long uiUpCapacity) {
        this.uiUpCapacity = uiUpCapacity;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        Object other = (mobile_isActivityUser_rsp) object;
        return (JceUtil.equals(this.rspcomm, ((mobile_isActivityUser_rsp) other).rspcomm)) && (JceUtil.equals(this.flag, ((mobile_isActivityUser_rsp) other).flag)) && (JceUtil.equals(this.uiUpCapacity, ((mobile_isActivityUser_rsp) other).uiUpCapacity));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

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
        stream.write(this.flag, 1);
        stream.write(this.uiUpCapacity, 2);
    }

    // Prototype instance passed to the stream so it knows which struct type to decode.
    static mobile_rsp_comm cache_rspcomm;

    /**
     * Creates the shared prototype lazily, on the first read from any instance.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_rspcomm == null) {
            cache_rspcomm = new mobile_rsp_comm();
        }
        this.rspcomm = ((mobile_rsp_comm) stream.read(cache_rspcomm, 0, false));
        // The current field value is passed in and comes back unchanged when the tag is missing. A
        // fresh instance therefore keeps false and 0, and a reused instance keeps whatever it held
        // before the read.
        this.flag = stream.read(this.flag, 1, false);
        this.uiUpCapacity = stream.read(this.uiUpCapacity, 2, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.rspcomm, "rspcomm");
        displayer.display(this.flag, "flag");
        displayer.display(this.uiUpCapacity, "uiUpCapacity");
    }

    /**
     * Every field except the last passes true as the second argument. uiUpCapacity, the final
     * field, passes false.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.rspcomm, true);
        displayer.displaySimple(this.flag, true);
        displayer.displaySimple(this.uiUpCapacity, false);
    }
}
