/*
 * Holds a JCE request with a stReqComm, a parent album id, an album id, a photo count and an int
 * flag under tags 0 to 4. writeTo writes all five unconditionally. readFrom requires tags 0 to 3
 * and treats tag 4 as optional, so older senders that omit it still decode. A static stReqComm,
 * shared by every instance and created on the first read, serves as the example object for tag 0.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetAlbumReq extends JceStruct implements Cloneable {

    public stReqComm reqComm = null;

    public String sParentAlbumId = "";

    public String sAlbumId = "";

    /**
     * Photo count carried as a long at tag 3; it is read as required.
     */
    public long iGetPhotoCnt = 0;

    /**
     * Carried at tag 4, the only optional field on read; a new instance starts at 0.
     */
    public int iUseDefaultAlbum = 0;

    public stGetAlbumReq() {
    }

    public String className() {
        return "upp.stGetAlbumReq";
    }

    public String fullClassName() {
        return "upp.stGetAlbumReq";
    }

    /**
     * Stores every argument by reference or value as given, with no checks.
     */
    public stGetAlbumReq(stReqComm reqComm, String sParentAlbumId,
            String sAlbumId, long iGetPhotoCnt, int iUseDefaultAlbum) {
        this.reqComm = reqComm;
        this.sParentAlbumId = sParentAlbumId;
        this.sAlbumId = sAlbumId;
        this.iGetPhotoCnt = iGetPhotoCnt;
        this.iUseDefaultAlbum = iUseDefaultAlbum;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public String getSParentAlbumId() {
        return sParentAlbumId;
    }

    public void setSParentAlbumId(String sParentAlbumId) {
        this.sParentAlbumId = sParentAlbumId;
    }

    public String getSAlbumId() {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public long getIGetPhotoCnt() {
        return iGetPhotoCnt;
    }

    public void setIGetPhotoCnt(long iGetPhotoCnt) {
        this.iGetPhotoCnt = iGetPhotoCnt;
    }

    public int getIUseDefaultAlbum() {
        return iUseDefaultAlbum;
    }

    public void setIUseDefaultAlbum(int iUseDefaultAlbum) {
        this.iUseDefaultAlbum = iUseDefaultAlbum;
    }

    /**
     * Compares the five fields in tag order with JceUtil.equals and stops at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stGetAlbumReq t = (stGetAlbumReq) o;
        return (JceUtil.equals(this.reqComm, t.reqComm))
                && (JceUtil.equals(this.sParentAlbumId, t.sParentAlbumId))
                && (JceUtil.equals(this.sAlbumId, t.sAlbumId))
                && (JceUtil.equals(this.iGetPhotoCnt, t.iGetPhotoCnt))
                && (JceUtil.equals(this.iUseDefaultAlbum, t.iUseDefaultAlbum));
    }

    /**
     * Returns 0 for every instance after printing a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy; the clone shares the same reqComm object with this instance.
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
     * Writes tags 0 to 4 in order with no null checks, unlike the optional strings in stFeedComm.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(reqComm, 0);
        _os.write(sParentAlbumId, 1);
        _os.write(sAlbumId, 2);
        _os.write(iGetPhotoCnt, 3);
        _os.write(iUseDefaultAlbum, 4);
    }

    /**
     * Static and shared by all instances; created on the first readFrom and then reused for every
     * later read.
     */
    static stReqComm cache_reqComm;

    /**
     * Tags 0 to 3 are required, so a request missing any of them fails to decode.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.sParentAlbumId = _is.readString(1, true);
        this.sAlbumId = _is.readString(2, true);
        this.iGetPhotoCnt = _is.read(iGetPhotoCnt, 3, true);
        // For an absent optional tag the stream returns the value passed in, so the current field
        // value is kept; for a freshly built instance with no tag 4, the field stays 0.
        this.iUseDefaultAlbum = _is.read(iUseDefaultAlbum, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(sParentAlbumId, "sParentAlbumId");
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(iGetPhotoCnt, "iGetPhotoCnt");
        _ds.display(iUseDefaultAlbum, "iUseDefaultAlbum");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sParentAlbumId, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.iGetPhotoCnt, true);
        // The last field passes false, so no separator is written after it.
        _ds.displaySimple(this.iUseDefaultAlbum, false);
    }

}
