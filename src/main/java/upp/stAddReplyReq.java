/*
 * Builds the request for adding a reply as a JCE struct of ten fields, tagged 0 to 9 in the order
 * of the full constructor's parameters. Tags 0 to 5 (header, key, comment id, content, source,
 * platform) are always written and are required when read. Tags 6 to 9 are optional, and writeTo
 * skips the two optional strings when they are null. The nested stReqComm is decoded through a
 * lazily created static template shared by all instances. equals, display and displaySimple follow
 * tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stAddReplyReq extends JceStruct implements Cloneable {
    /**
     * Template used to decode tag 0. It is created on the first readFrom and then reused by every
     * instance.
     */
    static stReqComm cache_reqComm;
    /**
     * Several field names match stAddCommentReq but carry different tags. For example, sContent is
     * tag 3 here and tag 2 there, and iCommentType is tag 7 here and tag 5 there. The field-to-tag
     * mapping therefore cannot be copied between the two classes.
     */
    public String sAlbumId = "";
    public String sBatchId = "";
    public String sCommentId = "";
    public String sContent = "";
    public String sKey = "";
    public int iCommentType = 0;
    public long iOwnerUin = 0;
    public long iPlat = 0;
    public long iSource = 0;
    /**
     * Stays null on a default-constructed object until it is set or read. writeTo hands it to the
     * stream without a null check.
     */
    public stReqComm reqComm = null;

    public String className() {
        return "upp.stAddReplyReq";
    }

    public String fullClassName() {
        return "upp.stAddReplyReq";
    }

    public stAddReplyReq() {
    }

    /**
     * Parameter order equals tag order: reqComm is tag 0 and iOwnerUin is tag 9.
     */
    public stAddReplyReq(stReqComm reqComm, String sKey, String sCommentId, String sContent, long iSource, long iPlat, String sAlbumId, int iCommentType, String sBatchId, long iOwnerUin) {
        this.reqComm = reqComm;
        this.sKey = sKey;
        this.sCommentId = sCommentId;
        this.sContent = sContent;
        this.iSource = iSource;
        this.iPlat = iPlat;
        this.sAlbumId = sAlbumId;
        this.iCommentType = iCommentType;
        this.sBatchId = sBatchId;
        this.iOwnerUin = iOwnerUin;
    }

    public stReqComm getReqComm() {
        return this.reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public String getSKey() {
        return this.sKey;
    }

    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public String getSCommentId() {
        return this.sCommentId;
    }

    public void setSCommentId(String sCommentId) {
        this.sCommentId = sCommentId;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public long getISource() {
        return this.iSource;
    }

    public void setISource(long iSource) {
        this.iSource = iSource;
    }

    public long getIPlat() {
        return this.iPlat;
    }

    public void setIPlat(long iPlat) {
        this.iPlat = iPlat;
    }

    public String getSAlbumId() {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public int getICommentType() {
        return this.iCommentType;
    }

    public void setICommentType(int iCommentType) {
        this.iCommentType = iCommentType;
    }

    public String getSBatchId() {
        return this.sBatchId;
    }

    public void setSBatchId(String sBatchId) {
        this.sBatchId = sBatchId;
    }

    public long getIOwnerUin() {
        return this.iOwnerUin;
    }

    public void setIOwnerUin(long iOwnerUin) {
        this.iOwnerUin = iOwnerUin;
    }

    /**
     * Returns false at the first of the ten fields, checked in tag order, that JceUtil.equals
     * reports as different. A null argument also gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        stAddReplyReq req = (stAddReplyReq) o;
        if (!JceUtil.equals(this.reqComm, req.reqComm) || !JceUtil.equals(this.sKey, req.sKey) || !JceUtil.equals(this.sCommentId, req.sCommentId) || !JceUtil.equals(this.sContent, req.sContent) || !JceUtil.equals(this.iSource, req.iSource) || !JceUtil.equals(this.iPlat, req.iPlat) || !JceUtil.equals(this.sAlbumId, req.sAlbumId) || !JceUtil.equals(this.iCommentType, req.iCommentType) || !JceUtil.equals(this.sBatchId, req.sBatchId) || !JceUtil.equals(this.iOwnerUin, req.iOwnerUin)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    /**
     * Tags must stay in step with readFrom and the peer's schema. Changing a number on one side
     * only shifts values onto the wrong fields.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reqComm, 0);
        jceOutputStream.write(this.sKey, 1);
        jceOutputStream.write(this.sCommentId, 2);
        jceOutputStream.write(this.sContent, 3);
        jceOutputStream.write(this.iSource, 4);
        jceOutputStream.write(this.iPlat, 5);
        // A null optional string is left out of the stream, so the reader sees that tag as absent.
        // For example, with sAlbumId null and sBatchId set, tags 0 to 5 and 7 to 9 are written.
        if (this.sAlbumId != null) {
            jceOutputStream.write(this.sAlbumId, 6);
        }
        // The optional numeric tags 7 and 9 are always written, including when their value is
        // zero.
        jceOutputStream.write(this.iCommentType, 7);
        if (this.sBatchId != null) {
            jceOutputStream.write(this.sBatchId, 8);
        }
        jceOutputStream.write(this.iOwnerUin, 9);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        // The static template tells the stream which struct to build for tag 0. Passing true marks
        // tag 0 as required, and tags 1 to 5 below are required the same way.
        this.reqComm = (stReqComm) jceInputStream.read(cache_reqComm, 0, true);
        this.sKey = jceInputStream.readString(1, true);
        this.sCommentId = jceInputStream.readString(2, true);
        this.sContent = jceInputStream.readString(3, true);
        this.iSource = jceInputStream.read(this.iSource, 4, true);
        this.iPlat = jceInputStream.read(this.iPlat, 5, true);
        // From tag 6 onward every field is optional. Strings pass no default, so an absent tag
        // yields whatever readString returns for missing data.
        this.sAlbumId = jceInputStream.readString(6, false);
        // Numeric optional reads pass the current value as the default. An absent tag leaves 0 on
        // a fresh object, or the previous value on a reused one.
        this.iCommentType = jceInputStream.read(this.iCommentType, 7, false);
        this.sBatchId = jceInputStream.readString(8, false);
        this.iOwnerUin = jceInputStream.read(this.iOwnerUin, 9, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.reqComm, "reqComm");
        jceDisplayer.display(this.sKey, "sKey");
        jceDisplayer.display(this.sCommentId, "sCommentId");
        jceDisplayer.display(this.sContent, "sContent");
        jceDisplayer.display(this.iSource, "iSource");
        jceDisplayer.display(this.iPlat, "iPlat");
        jceDisplayer.display(this.sAlbumId, "sAlbumId");
        jceDisplayer.display(this.iCommentType, "iCommentType");
        jceDisplayer.display(this.sBatchId, "sBatchId");
        jceDisplayer.display(this.iOwnerUin, "iOwnerUin");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.reqComm, true);
        jceDisplayer.displaySimple(this.sKey, true);
        jceDisplayer.displaySimple(this.sCommentId, true);
        jceDisplayer.displaySimple(this.sContent, true);
        jceDisplayer.displaySimple(this.iSource, true);
        jceDisplayer.displaySimple(this.iPlat, true);
        jceDisplayer.displaySimple(this.sAlbumId, true);
        jceDisplayer.displaySimple(this.iCommentType, true);
        jceDisplayer.displaySimple(this.sBatchId, true);
        // Only the last field, iOwnerUin, gets false as the second argument.
        jceDisplayer.displaySimple(this.iOwnerUin, false);
    }
}
