/*
 * Builds the request for adding a comment as a JCE struct of thirteen fields, tagged 0 to 12 in
 * the order of the full constructor's parameters. writeTo always emits the common request header,
 * key, content, source, platform and every numeric field. It skips the four optional strings
 * (album, group sign, batch, feed) when they are null. readFrom treats tags 0 to 4 as mandatory
 * and tags 5 to 12 as optional, and decodes the nested stReqComm through a lazily created static
 * template shared by all instances. equals, display and displaySimple walk the same fields in tag
 * order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stAddCommentReq extends JceStruct implements Cloneable {
    /**
     * Template used to decode tag 0. It is created on the first readFrom and then reused by every
     * instance.
     */
    static stReqComm cache_reqComm;
    /**
     * Fields are declared grouped by type, not by tag. The order on the wire comes only from the
     * tag numbers in writeTo and readFrom.
     */
    public String sAlbumId = "";
    public String sBatchId = "";
    public String sContent = "";
    public String sFeedId = "";
    public String sGrpSign = "";
    public String sKey = "";
    public int iCommentType = 0;
    public int iSceneId = 0;
    public long iNeedVerifyCode = 0;
    public long iOwnerUin = 0;
    public long iPlat = 0;
    public long iSource = 0;
    /**
     * Stays null on a default-constructed object until it is set or read. writeTo hands it to the
     * stream without a null check.
     */
    public stReqComm reqComm = null;

    public String className() {
        return "upp.stAddCommentReq";
    }

    public String fullClassName() {
        return "upp.stAddCommentReq";
    }

    public stAddCommentReq() {
    }

    /**
     * Parameter order equals tag order: reqComm is tag 0 and iNeedVerifyCode is tag 12.
     */
    public stAddCommentReq(stReqComm reqComm, String sKey, String sContent, long iSource, long iPlat, int iCommentType, String sAlbumId, int iSceneId, String sGrpSign, String sBatchId, long iOwnerUin, String sFeedId, long iNeedVerifyCode) {
        this.reqComm = reqComm;
        this.sKey = sKey;
        this.sContent = sContent;
        this.iSource = iSource;
        this.iPlat = iPlat;
        this.iCommentType = iCommentType;
        this.sAlbumId = sAlbumId;
        this.iSceneId = iSceneId;
        this.sGrpSign = sGrpSign;
        this.sBatchId = sBatchId;
        this.iOwnerUin = iOwnerUin;
        this.sFeedId = sFeedId;
        this.iNeedVerifyCode = iNeedVerifyCode;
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

    public int getICommentType() {
        return this.iCommentType;
    }

    public void setICommentType(int iCommentType) {
        this.iCommentType = iCommentType;
    }

    public String getSAlbumId() {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public int getISceneId() {
        return this.iSceneId;
    }

    public void setISceneId(int iSceneId) {
        this.iSceneId = iSceneId;
    }

    public String getSGrpSign() {
        return this.sGrpSign;
    }

    public void setSGrpSign(String sGrpSign) {
        this.sGrpSign = sGrpSign;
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

    public String getSFeedId() {
        return this.sFeedId;
    }

    public void setSFeedId(String sFeedId) {
        this.sFeedId = sFeedId;
    }

    public long getINeedVerifyCode() {
        return this.iNeedVerifyCode;
    }

    public void setINeedVerifyCode(long iNeedVerifyCode) {
        this.iNeedVerifyCode = iNeedVerifyCode;
    }

    /**
     * Returns false at the first of the thirteen fields, checked in tag order, that JceUtil.equals
     * reports as different. A null argument also gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        stAddCommentReq req = (stAddCommentReq) o;
        if (!JceUtil.equals(this.reqComm, req.reqComm) || !JceUtil.equals(this.sKey, req.sKey) || !JceUtil.equals(this.sContent, req.sContent) || !JceUtil.equals(this.iSource, req.iSource) || !JceUtil.equals(this.iPlat, req.iPlat) || !JceUtil.equals(this.iCommentType, req.iCommentType) || !JceUtil.equals(this.sAlbumId, req.sAlbumId) || !JceUtil.equals(this.iSceneId, req.iSceneId) || !JceUtil.equals(this.sGrpSign, req.sGrpSign) || !JceUtil.equals(this.sBatchId, req.sBatchId) || !JceUtil.equals(this.iOwnerUin, req.iOwnerUin) || !JceUtil.equals(this.sFeedId, req.sFeedId) || !JceUtil.equals(this.iNeedVerifyCode, req.iNeedVerifyCode)) {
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
        jceOutputStream.write(this.sContent, 2);
        jceOutputStream.write(this.iSource, 3);
        jceOutputStream.write(this.iPlat, 4);
        jceOutputStream.write(this.iCommentType, 5);
        // A null optional string is left out of the stream, so the reader sees that tag as absent.
        // For example, with sAlbumId and sFeedId null, tags 0 to 5, 7 to 10 and 12 are written.
        if (this.sAlbumId != null) {
            jceOutputStream.write(this.sAlbumId, 6);
        }
        // Optional numeric fields have no absent state here, so they are always written, including
        // when they are zero.
        jceOutputStream.write(this.iSceneId, 7);
        if (this.sGrpSign != null) {
            jceOutputStream.write(this.sGrpSign, 8);
        }
        if (this.sBatchId != null) {
            jceOutputStream.write(this.sBatchId, 9);
        }
        jceOutputStream.write(this.iOwnerUin, 10);
        if (this.sFeedId != null) {
            jceOutputStream.write(this.sFeedId, 11);
        }
        jceOutputStream.write(this.iNeedVerifyCode, 12);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        // The static template tells the stream which struct to build for tag 0. Passing true marks
        // tag 0 as required, and tags 1 to 4 below are required the same way.
        this.reqComm = (stReqComm) jceInputStream.read(cache_reqComm, 0, true);
        this.sKey = jceInputStream.readString(1, true);
        this.sContent = jceInputStream.readString(2, true);
        this.iSource = jceInputStream.read(this.iSource, 3, true);
        this.iPlat = jceInputStream.read(this.iPlat, 4, true);
        // From tag 5 onward every field is optional. Each numeric read passes the field's current
        // value as its default. An absent tag therefore leaves 0 on a fresh object, or the
        // previous value on a reused one.
        this.iCommentType = jceInputStream.read(this.iCommentType, 5, false);
        // Optional string reads pass no default. An absent tag yields whatever readString returns
        // for missing data, not the field's previous value.
        this.sAlbumId = jceInputStream.readString(6, false);
        this.iSceneId = jceInputStream.read(this.iSceneId, 7, false);
        this.sGrpSign = jceInputStream.readString(8, false);
        this.sBatchId = jceInputStream.readString(9, false);
        this.iOwnerUin = jceInputStream.read(this.iOwnerUin, 10, false);
        this.sFeedId = jceInputStream.readString(11, false);
        this.iNeedVerifyCode = jceInputStream.read(this.iNeedVerifyCode, 12, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.reqComm, "reqComm");
        jceDisplayer.display(this.sKey, "sKey");
        jceDisplayer.display(this.sContent, "sContent");
        jceDisplayer.display(this.iSource, "iSource");
        jceDisplayer.display(this.iPlat, "iPlat");
        jceDisplayer.display(this.iCommentType, "iCommentType");
        jceDisplayer.display(this.sAlbumId, "sAlbumId");
        jceDisplayer.display(this.iSceneId, "iSceneId");
        jceDisplayer.display(this.sGrpSign, "sGrpSign");
        jceDisplayer.display(this.sBatchId, "sBatchId");
        jceDisplayer.display(this.iOwnerUin, "iOwnerUin");
        jceDisplayer.display(this.sFeedId, "sFeedId");
        jceDisplayer.display(this.iNeedVerifyCode, "iNeedVerifyCode");
    }

    /**
     * Every field except the last, iNeedVerifyCode, gets true as the second argument.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.reqComm, true);
        jceDisplayer.displaySimple(this.sKey, true);
        jceDisplayer.displaySimple(this.sContent, true);
        jceDisplayer.displaySimple(this.iSource, true);
        jceDisplayer.displaySimple(this.iPlat, true);
        jceDisplayer.displaySimple(this.iCommentType, true);
        jceDisplayer.displaySimple(this.sAlbumId, true);
        jceDisplayer.displaySimple(this.iSceneId, true);
        jceDisplayer.displaySimple(this.sGrpSign, true);
        jceDisplayer.displaySimple(this.sBatchId, true);
        jceDisplayer.displaySimple(this.iOwnerUin, true);
        jceDisplayer.displaySimple(this.sFeedId, true);
        jceDisplayer.displaySimple(this.iNeedVerifyCode, false);
    }
}
