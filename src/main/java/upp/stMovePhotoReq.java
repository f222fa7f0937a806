/*
 * Serializable request record for the JCE tagged binary format, holding a common request header, a
 * source and a destination album id, and a list of photo ids. writeTo encodes the four fields
 * under tags 0 to 3, and readFrom decodes the same tags in the same order, all as required fields,
 * so the two methods must change together. readFrom relies on two static prototype objects,
 * created lazily on first use and shared by every instance, to tell the stream which types to
 * build. equals, clone and both display methods walk the same four fields in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stMovePhotoReq extends JceStruct implements Cloneable {

    public stReqComm reqComm = null;
    public String sAlbumId = "";
    public String sDstAlbumId = "";
    /**
     * Raw list that is null until it is set or read; readFrom decodes it as a list of strings.
     */
    public java.util.ArrayList vPhotoIds = null;

    public String className() {
        return "upp.stMovePhotoReq";
    }

    public String fullClassName() {
        return "upp.stMovePhotoReq";
    }

    public stMovePhotoReq() {
    }

    public stMovePhotoReq(stReqComm reqComm, String sAlbumId, String sDstAlbumId, java.util.ArrayList vPhotoIds) {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.sDstAlbumId = sDstAlbumId;
        this.vPhotoIds = vPhotoIds;
    }

    public stReqComm getReqComm() {
        return this.reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public String getSAlbumId() {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public String getSDstAlbumId() {
        return this.sDstAlbumId;
    }

    public void setSDstAlbumId(String sDstAlbumId) {
        this.sDstAlbumId = sDstAlbumId;
    }

    public java.util.ArrayList getVPhotoIds() {
        return this.vPhotoIds;
    }

    public void setVPhotoIds(java.util.ArrayList vPhotoIds) {
        this.vPhotoIds = vPhotoIds;
    }

    /**
     * Null gives false; otherwise the fields are compared pairwise through JceUtil, so two
     * requests are equal only when all four match.
     */
    public boolean equals(Object o) {
        if (o == null) return false;

        stMovePhotoReq t = (stMovePhotoReq) o;
        return JceUtil.equals(this.reqComm, t.reqComm) &&
                JceUtil.equals(this.sAlbumId, t.sAlbumId) &&
                JceUtil.equals(this.sDstAlbumId, t.sDstAlbumId) &&
                JceUtil.equals(this.vPhotoIds, t.vPhotoIds);
    }

    /**
     * Every instance hashes to 0 and each call prints a stack trace, so hash-based collections put
     * all instances in one bucket.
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
     * Shallow copy through Object.clone, so the copy shares the reqComm object and the vPhotoIds
     * list with the original. The catch cannot fire because the class implements Cloneable.
     */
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
        _os.write(this.reqComm, 0);
        _os.write(this.sAlbumId, 1);
        _os.write(this.sDstAlbumId, 2);
        _os.write(this.vPhotoIds, 3);
    }

    static stReqComm cache_reqComm;

    static java.util.ArrayList cache_vPhotoIds;

    public void readFrom(JceInputStream _is) {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.sAlbumId = _is.readString(1, true);
        this.sDstAlbumId = _is.readString(2, true);

        if (null == cache_vPhotoIds) {
            cache_vPhotoIds = new java.util.ArrayList();
            // The single empty string is a type sample that tells the decoder the list holds
            // strings.
            cache_vPhotoIds.add("");
        }
        this.vPhotoIds = (java.util.ArrayList) _is.read(cache_vPhotoIds, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.sDstAlbumId, "sDstAlbumId");
        _ds.display(this.vPhotoIds, "vPhotoIds");
    }

    /**
     * Writes the values without field names; every field but the last passes true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.sDstAlbumId, true);
        _ds.displaySimple(this.vPhotoIds, false);
    }
}
