/*
 * Carries one uin string in the JCE tagged encoding, at tag 0 on both write and read. Fields are
 * set by constructor or setter, writeTo emits them, readFrom restores them from the same tags, and
 * display and displaySimple print them.
 */
package DRARATIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mobile_isActivityUser_req
        extends JceStruct
        implements Cloneable {
    public String className() {
        return "DRARATIX.mobile_isActivityUser_req";
    }

    public String fullClassName() {
        return "DRARATIX.mobile_isActivityUser_req";
    }

    public mobile_isActivityUser_req() {
    }

    public mobile_isActivityUser_req(String uin) {
        this.uin = uin;
    }

    /**
     * Starts as an empty string. If it is set to null, writeTo skips tag 0 entirely.
     */
    public String uin = "";

    public String getUin() {
        return this.uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        Object other = (mobile_isActivityUser_req) object;
        return JceUtil.equals(this.uin, ((mobile_isActivityUser_req) other).uin);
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
     * Makes a shallow copy through Object.clone. The CloneNotSupportedException branch cannot run,
     * because the class implements Cloneable.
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
        if (this.uin != null) {
            stream.write(this.uin, 0);
        }
    }

    /**
     * Reads with required set to false, so a stream that lacks tag 0 does not raise an error here.
     */
    public void readFrom(JceInputStream stream) {
        this.uin = stream.readString(0, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.uin, "uin");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.uin, false);
    }
}
