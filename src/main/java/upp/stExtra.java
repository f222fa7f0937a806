/*
 * Holds one string, sNickName, encoded under tag 1. Tag 0 is not used, and writeTo and readFrom
 * agree on tag 1. The read treats the field as required. Nothing is cached statically, because a
 * string needs no example object.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stExtra extends JceStruct implements Cloneable {

    /**
     * Defaults to the empty string, so a new instance writes an empty value at tag 1, not null.
     */
    public String sNickName = "";

    public stExtra() {
    }

    public String className() {
        return "upp.stExtra";
    }

    public String fullClassName() {
        return "upp.stExtra";
    }

    public stExtra(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSNickName() {
        return sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    /**
     * Compares only sNickName with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stExtra t = (stExtra) o;
        return (JceUtil.equals(this.sNickName, t.sNickName));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy; the clone shares the same String, which cannot change in place.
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

    /**
     * Written at tag 1; changing this number also requires the same change in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(sNickName, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Required read, so a stream without tag 1 makes decoding fail.
        this.sNickName = _is.readString(1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sNickName, "sNickName");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sNickName, false);
    }

}
