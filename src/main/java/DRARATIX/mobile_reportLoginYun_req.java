/*
 * Request struct holding a uin string at tag 0 and a long uiTimeStamp at tag 1 for the JCE tagged
 * encoding. writeTo emits the two fields in tag order and readFrom reads them back from the same
 * tags. equals compares both fields through JceUtil.equals and returns false for null.
 */
package DRARATIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mobile_reportLoginYun_req
        extends JceStruct
        implements Cloneable {
    public String className() {
        return "DRARATIX.mobile_reportLoginYun_req";
    }

    public String fullClassName() {
        return "DRARATIX.mobile_reportLoginYun_req";
    }

    public mobile_reportLoginYun_req() {
    }

    public mobile_reportLoginYun_req(String uin, long uiTimeStamp) {
        this.uin = uin;
        this.uiTimeStamp = uiTimeStamp;
    }

    public String uin = "";

    public String getUin() {
        return this.uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    /**
     * Defaults to 0. Because it is a primitive, it is always written under tag 1, even when it is
     * 0.
     */
    public long uiTimeStamp = 0;

    public long getUiTimeStamp() {
        return this.uiTimeStamp;
    }

    public void setUiTimeStamp(long uiTimeStamp) {
        this.uiTimeStamp = uiTimeStamp;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        Object other = (mobile_reportLoginYun_req) object;
        return (JceUtil.equals(this.uin, ((mobile_reportLoginYun_req) other).uin)) && (JceUtil.equals(this.uiTimeStamp, ((mobile_reportLoginYun_req) other).uiTimeStamp));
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

    /**
     * uin may be skipped when null, but the timestamp never is. For example, new
     * mobile_reportLoginYun_req(null, 5) encodes only tag 1, holding 5.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.uin != null) {
            stream.write(this.uin, 0);
        }
        stream.write(this.uiTimeStamp, 1);
    }

    public void readFrom(JceInputStream stream) {
        this.uin = stream.readString(0, false);
        // If tag 1 is absent, the stream hands back the passed-in value, so the field keeps what
        // it held before the call.
        this.uiTimeStamp = stream.read(this.uiTimeStamp, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.uin, "uin");
        displayer.display(this.uiTimeStamp, "uiTimeStamp");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // Passes true after uin and false after uiTimeStamp, which marks uiTimeStamp as the final
        // field.
        displayer.displaySimple(this.uin, true);
        displayer.displaySimple(this.uiTimeStamp, false);
    }
}
