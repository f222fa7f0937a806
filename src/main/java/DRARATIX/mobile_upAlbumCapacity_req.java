/*
 * Request struct pairing a uin string at tag 0 with a long uiUpCapacity at tag 1 in the JCE tagged
 * encoding. Values go in through the constructor or the setters. writeTo emits them in tag order
 * and readFrom restores them from the same tags. Equality requires both fields to match.
 */
package DRARATIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class mobile_upAlbumCapacity_req
        extends JceStruct
        implements Cloneable {
    public String className() {
        return "DRARATIX.mobile_upAlbumCapacity_req";
    }

    public String fullClassName() {
        return "DRARATIX.mobile_upAlbumCapacity_req";
    }

    public mobile_upAlbumCapacity_req() {
    }

    public mobile_upAlbumCapacity_req(String uin, long uiUpCapacity) {
        this.uin = uin;
        this.uiUpCapacity = uiUpCapacity;
    }

    public String uin = "";

    public String getUin() {
        return this.uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    /**
     * Holds any long value. The code neither checks its sign nor bounds it, and writes it under
     * tag 1 even when it is 0.
     */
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
        Object other = (mobile_upAlbumCapacity_req) object;
        return (JceUtil.equals(this.uin, ((mobile_upAlbumCapacity_req) other).uin)) && (JceUtil.equals(this.uiUpCapacity, ((mobile_upAlbumCapacity_req) other).uiUpCapacity));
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
     * Skipping a null uin leaves only tag 1 in the output. For example, a null uin with
     * uiUpCapacity 1024 encodes as a single tag-1 long of 1024.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.uin != null) {
            stream.write(this.uin, 0);
        }
        stream.write(this.uiUpCapacity, 1);
    }

    public void readFrom(JceInputStream stream) {
        this.uin = stream.readString(0, false);
        // When tag 1 is missing, the stream returns the current value passed in, so the field is
        // left as it was.
        this.uiUpCapacity = stream.read(this.uiUpCapacity, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.uin, "uin");
        displayer.display(this.uiUpCapacity, "uiUpCapacity");
    }

    /**
     * uin passes true, and uiUpCapacity, as the final field, passes false.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.uin, true);
        displayer.displaySimple(this.uiUpCapacity, false);
    }
}
