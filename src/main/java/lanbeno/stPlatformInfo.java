/*
 * Groups two integer platform values with a string and serializes them under JCE tags 0, 1 and 2,
 * in declaration order. readFrom treats all three tags as required and reads them back into the
 * same fields. equals compares all three values, and display and displaySimple print them in tag
 * order into a caller's StringBuilder.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stPlatformInfo extends JceStruct implements Cloneable {

    /**
     * Tag 0; any int is accepted, with no range check in this class.
     */
    public int platformid = 0;

    public int platformsubid = 0;

    /**
     * Starts as an empty string rather than null, so a new instance written before any set still
     * carries a string at tag 2.
     */
    public String mobileagent = "";

    public String className() {
        return "lanbeno.stPlatformInfo";
    }

    public String fullClassName() {
        return "lanbeno.stPlatformInfo";
    }

    public stPlatformInfo() {
    }

    public stPlatformInfo(int platformid, int platformsubid, String mobileagent) {
        this.platformid = platformid;
        this.platformsubid = platformsubid;
        this.mobileagent = mobileagent;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public int getPlatformsubid() {
        return platformsubid;
    }

    public void setPlatformsubid(int platformsubid) {
        this.platformsubid = platformsubid;
    }

    public String getMobileagent() {
        return mobileagent;
    }

    public void setMobileagent(String mobileagent) {
        this.mobileagent = mobileagent;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stPlatformInfo other = (stPlatformInfo) o;
        return (
               JceUtil.equals(this.platformid, other.platformid)
            && JceUtil.equals(this.platformsubid, other.platformsubid)
            && JceUtil.equals(this.mobileagent, other.mobileagent)
        );
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it creates and
     * catches itself, so equal instances always share a hash.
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

    /**
     * The tags here must match the ones in readFrom, because the stream finds each value by its
     * tag, not by the order of the writes.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(platformid, 0);
        _os.write(platformsubid, 1);
        _os.write(mobileagent, 2);
    }

    /**
     * All three reads are required; the int reads pass the current value only to set the type,
     * while the string uses readString, which needs no sample value.
     */
    public void readFrom(JceInputStream _is) {
        platformid = (int) _is.read(platformid, 0, true);
        platformsubid = (int) _is.read(platformsubid, 1, true);
        mobileagent = _is.readString(2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(platformid, "platformid");
        _ds.display(platformsubid, "platformsubid");
        _ds.display(mobileagent, "mobileagent");
    }

    /**
     * Only the last field passes false, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(platformid, true);
        _ds.displaySimple(platformsubid, true);
        _ds.displaySimple(mobileagent, false);
    }
}
