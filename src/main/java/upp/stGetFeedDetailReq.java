/*
 * Holds a request message as a Jce struct of seven fields: a stReqComm at tag 0, three strings at
 * tags 1 to 3 and three ints at tags 4 to 6. writeTo writes every field unconditionally in tag
 * order, and readFrom reads each one back in the same order with all seven marked required. Only
 * reqComm needs a static decoding prototype, which is created on first read and shared by all
 * instances; the strings and ints are decoded by type directly. display and displaySimple render
 * the fields in that same order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetFeedDetailReq extends JceStruct implements Cloneable{

    public stReqComm reqComm = null;
    public String sAlbumId = "";
    public String sBatchId = "";
    public String sPhotoId = "";
    public int iPhotoCnt = 0;
    public int iCmtCnt = 0;
    public int iCommentType = 0;

    public String className() {
        return "upp.stGetFeedDetailReq";
    }

    public String fullClassName() {
        return "upp.stGetFeedDetailReq";
    }

    public stGetFeedDetailReq() {

    }

    public stGetFeedDetailReq(stReqComm reqComm, String sAlbumId, String sBatchId, String sPhotoId, int iPhotoCnt, int iCmtCnt, int iCommentType) {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.sBatchId = sBatchId;
        this.sPhotoId = sPhotoId;
        this.iPhotoCnt = iPhotoCnt;
        this.iCmtCnt = iCmtCnt;
        this.iCommentType = iCommentType;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public String getSAlbumId() {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public String getSBatchId() {
        return sBatchId;
    }

    public void setSBatchId(String sBatchId) {
        this.sBatchId = sBatchId;
    }

    public String getSPhotoId() {
        return sPhotoId;
    }

    public void setSPhotoId(String sPhotoId) {
        this.sPhotoId = sPhotoId;
    }

    public int getIPhotoCnt() {
        return iPhotoCnt;
    }

    public void setIPhotoCnt(int iPhotoCnt) {
        this.iPhotoCnt = iPhotoCnt;
    }

    public int getICmtCnt() {
        return iCmtCnt;
    }

    public void setICmtCnt(int iCmtCnt) {
        this.iCmtCnt = iCmtCnt;
    }

    public int getICommentType() {
        return iCommentType;
    }

    public void setICommentType(int iCommentType) {
        this.iCommentType = iCommentType;
    }

    /**
     * Compares all seven fields in tag order through JceUtil.equals; a null argument returns
     * false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stGetFeedDetailReq t = (stGetFeedDetailReq) o;
        return (JceUtil.equals(this.reqComm, t.reqComm))
                && (JceUtil.equals(this.sAlbumId, t.sAlbumId))
                && (JceUtil.equals(this.sBatchId, t.sBatchId))
                && (JceUtil.equals(this.sPhotoId, t.sPhotoId))
                && (JceUtil.equals(this.iPhotoCnt, t.iPhotoCnt))
                && (JceUtil.equals(this.iCmtCnt, t.iCmtCnt))
                && (JceUtil.equals(this.iCommentType, t.iCommentType));
    }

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
            assert false; // impossible
        }
        return o;
    }

    /**
     * Prototype that tells JceInputStream.read to build a stReqComm for tag 0; it is static, so
     * every instance shares it.
     */
    static stReqComm cache_reqComm;

    /**
     * Every field is written in ascending tag order. No field is skipped, so a reader must find
     * all seven tags, as readFrom requires.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(reqComm, 0);
        _os.write(sAlbumId, 1);
        _os.write(sBatchId, 2);
        _os.write(sPhotoId, 3);
        _os.write(iPhotoCnt, 4);
        _os.write(iCmtCnt, 5);
        _os.write(iCommentType, 6);
    }

    /**
     * Reads tags 0 to 6 in the order writeTo emits them and marks every one required, so the
     * stream must carry the full set.
     */
    public void readFrom(JceInputStream _is) {
        // The prototype is created on the first decode only and reused afterwards.
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.sAlbumId = _is.readString(1, true);
        this.sBatchId = _is.readString(2, true);
        this.sPhotoId = _is.readString(3, true);
        // Each int read receives the field's current value, which selects the int form of read;
        // the decoded value then overwrites the field.
        this.iPhotoCnt =  _is.read(iPhotoCnt, 4, true);
        this.iCmtCnt =  _is.read(iCmtCnt, 5, true);
        this.iCommentType =  _is.read(iCommentType, 6, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.sBatchId, "sBatchId");
        _ds.display(this.sPhotoId, "sPhotoId");
        _ds.display(this.iPhotoCnt, "iPhotoCnt");
        _ds.display(this.iCmtCnt, "iCmtCnt");
        _ds.display(this.iCommentType, "iCommentType");
    }
    /**
     * Prints the values without field names; the tail flag is true for every field but
     * iCommentType, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.sBatchId, true);
        _ds.displaySimple(this.sPhotoId, true);
        _ds.displaySimple(this.iPhotoCnt, true);
        _ds.displaySimple(this.iCmtCnt, true);
        _ds.displaySimple(this.iCommentType, false);

    }

}
