/*
 * JCE record for one photo entry: a backup time, a photo id, a type, an album id and an event
 * time. Its tags start at 1 rather than 0: writeTo uses tags 1 to 5, and readFrom expects exactly
 * those as required fields, so a stream without tag 1 fails to decode. All fields are primitives
 * or strings, so no prototype caches are needed, and clone's shallow copy shares only immutable
 * strings.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stPhotoMd5 extends JceStruct implements Cloneable {

    public long iBackupTime = 0;
    public String sPhotoId = "";
    /**
     * Numeric code stored as a long; nothing here restricts its range.
     */
    public long iPhotoType = 0;
    public String sAlbumId = "";
    public long iEventTime = 0;

    public String className() {
        return "upp.stPhotoMd5";
    }

    public String fullClassName() {
        return "upp.stPhotoMd5";
    }

    public stPhotoMd5() {
    }

    public stPhotoMd5(long iBackupTime, String sPhotoId, long iPhotoType, String sAlbumId, long iEventTime) {
        this.iBackupTime = iBackupTime;
        this.sPhotoId = sPhotoId;
        this.iPhotoType = iPhotoType;
        this.sAlbumId = sAlbumId;
        this.iEventTime = iEventTime;
    }

    public long getIBackupTime() {
        return this.iBackupTime;
    }

    public void setIBackupTime(long iBackupTime) {
        this.iBackupTime = iBackupTime;
    }

    public String getSPhotoId() {
        return this.sPhotoId;
    }

    public void setSPhotoId(String sPhotoId) {
        this.sPhotoId = sPhotoId;
    }

    public long getIPhotoType() {
        return this.iPhotoType;
    }

    public void setIPhotoType(long iPhotoType) {
        this.iPhotoType = iPhotoType;
    }

    public String getSAlbumId() {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public long getIEventTime() {
        return this.iEventTime;
    }

    public void setIEventTime(long iEventTime) {
        this.iEventTime = iEventTime;
    }

    public boolean equals(Object o) {
        if (o == null) return false;

        // Null gives false; otherwise all five fields must match through JceUtil.
        stPhotoMd5 t = (stPhotoMd5) o;
        return JceUtil.equals(this.iBackupTime, t.iBackupTime) &&
                JceUtil.equals(this.sPhotoId, t.sPhotoId) &&
                JceUtil.equals(this.iPhotoType, t.iPhotoType) &&
                JceUtil.equals(this.sAlbumId, t.sAlbumId) &&
                JceUtil.equals(this.iEventTime, t.iEventTime);
    }

    /**
     * Constant 0 for every instance, returned after printing a stack trace.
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
     * Tag numbering begins at 1; keep these tags identical to the ones used in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iBackupTime, 1);
        _os.write(this.sPhotoId, 2);
        _os.write(this.iPhotoType, 3);
        _os.write(this.sAlbumId, 4);
        _os.write(this.iEventTime, 5);
    }

    /**
     * Strings use readString, while the numbers pass their current value to select the long
     * overload; every tag is required.
     */
    public void readFrom(JceInputStream _is) {
        this.iBackupTime = _is.read(this.iBackupTime, 1, true);
        this.sPhotoId = _is.readString(2, true);
        this.iPhotoType = _is.read(this.iPhotoType, 3, true);
        this.sAlbumId = _is.readString(4, true);
        this.iEventTime = _is.read(this.iEventTime, 5, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iBackupTime, "iBackupTime");
        _ds.display(this.sPhotoId, "sPhotoId");
        _ds.display(this.iPhotoType, "iPhotoType");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.iEventTime, "iEventTime");
    }

    /**
     * Writes field values only, without names; the last field gets false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iBackupTime, true);
        _ds.displaySimple(this.sPhotoId, true);
        _ds.displaySimple(this.iPhotoType, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.iEventTime, false);
    }
}
