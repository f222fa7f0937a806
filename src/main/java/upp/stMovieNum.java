/*
 * Two-field JCE record that pairs an int count with a long timestamp. writeTo emits them under
 * tags 0 and 1, and readFrom reads both back in that order as required fields. Both fields are
 * primitives, so no prototype caches are needed and clone yields a fully independent copy.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stMovieNum extends JceStruct implements Cloneable {

    public int iNum = 0;
    public long iTimeStamp = 0;

    public String className() {
        return "upp.stMovieNum";
    }

    public String fullClassName() {
        return "upp.stMovieNum";
    }

    public stMovieNum() {
    }

    public stMovieNum(int iNum, long iTimeStamp) {
        this.iNum = iNum;
        this.iTimeStamp = iTimeStamp;
    }

    public int getINum() {
        return this.iNum;
    }

    public void setINum(int iNum) {
        this.iNum = iNum;
    }

    public long getITimeStamp() {
        return this.iTimeStamp;
    }

    public void setITimeStamp(long iTimeStamp) {
        this.iTimeStamp = iTimeStamp;
    }

    public boolean equals(Object o) {
        if (o == null) return false;

        // Null gives false; otherwise JceUtil compares both primitives by value.
        stMovieNum t = (stMovieNum) o;
        return JceUtil.equals(this.iNum, t.iNum) &&
                JceUtil.equals(this.iTimeStamp, t.iTimeStamp);
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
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
        _os.write(this.iNum, 0);
        _os.write(this.iTimeStamp, 1);
    }

    /**
     * Each read passes the field's current value, which selects the int or long overload of read;
     * because both tags are required, a missing tag makes decoding fail.
     */
    public void readFrom(JceInputStream _is) {
        this.iNum = _is.read(this.iNum, 0, true);
        this.iTimeStamp = _is.read(this.iTimeStamp, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iNum, "iNum");
        _ds.display(this.iTimeStamp, "iTimeStamp");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iNum, true);
        _ds.displaySimple(this.iTimeStamp, false);
    }
}
