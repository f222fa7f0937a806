/*
 * Common result block nested inside the response structs: a long ret at tag 0, a String msg at tag
 * 1 and a Map ext_info at tag 2. writeTo always emits ret, and emits msg and ext_info only when
 * they are non-null. readFrom reads all three back with each tag marked optional. The map is
 * decoded by passing the static sample map cache_ext_info, which is built on the first read and
 * shared by all instances.
 */
package DRARATIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class mobile_rsp_comm
        extends JceStruct
        implements Cloneable {
    public String className() {
        return "DRARATIX.mobile_rsp_comm";
    }

    public String fullClassName() {
        return "DRARATIX.mobile_rsp_comm";
    }

    public mobile_rsp_comm() {
    }

    public mobile_rsp_comm(long ret, String msg, Map ext_info) {
        this.ret = ret;
        this.msg = msg;
        this.ext_info = ext_info;
    }

    /**
     * Always written, so a default instance still encodes tag 0 with the value 0.
     */
    public long ret = 0;

    public long getRet() {
        return this.ret;
    }

    public void setRet(long ret) {
        this.ret = ret;
    }

    public String msg = "";

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A raw Map with no declared key or value types. It is null by default, which drops tag 2 from
     * the output.
     */
    public Map ext_info = null;

    public Map getExt_info() {
        return this.ext_info;
    }

    public void setExt_info(Map ext_info) {
        this.ext_info = ext_info;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        Object other = (mobile_rsp_comm) object;
        return (JceUtil.equals(this.ret, ((mobile_rsp_comm) other).ret)) && (JceUtil.equals(this.msg, ((mobile_rsp_comm) other).msg)) && (JceUtil.equals(this.ext_info, ((mobile_rsp_comm) other).ext_info));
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
     * Makes a shallow copy: the clone shares the same ext_info map. Putting an entry through one
     * instance changes what the other sees.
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
        stream.write(this.ret, 0);
        if (this.msg != null) {
            stream.write(this.msg, 1);
        }
        if (this.ext_info != null) {
            stream.write(this.ext_info, 2);
        }
    }

    static Map cache_ext_info;

    public void readFrom(JceInputStream stream) {
        this.ret = stream.read(this.ret, 0, false);
        // msg is read without a fallback value. ret, by contrast, passes its current value as the
        // fallback for a missing tag.
        this.msg = stream.readString(1, false);
        if (cache_ext_info == null) {
            // Sample entry tells the stream the map holds String keys and values.
            cache_ext_info = new HashMap();
            cache_ext_info.put("", "");
        }
        this.ext_info = ((Map) stream.read(cache_ext_info, 2, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.ret, "ret");
        displayer.display(this.msg, "msg");
        displayer.display(this.ext_info, "ext_info");
    }

    /**
     * ext_info is the last field and the only one given false.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.msg, true);
        displayer.displaySimple(this.ext_info, false);
    }
}
