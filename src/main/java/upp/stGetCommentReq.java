/*
 * Holds a request message as a Jce struct whose seven public fields each have a getter and setter.
 * writeTo emits the fields under tags 0 to 6 and readFrom fills them back in the same tag order.
 * Tags 0 to 3 are required on read, while the three trailing strings at tags 4 to 6 are optional
 * and are written only when non-null. readFrom depends on two static prototype objects that are
 * built on first use and shared by every instance. display and displaySimple render the same
 * fields, in tag order, as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetCommentReq extends JceStruct implements Cloneable{

    public stReqComm reqComm = null;
    public String sKey = "";
    /**
     * The declaration does not fix the element type; readFrom decodes this as a list of strings
     * because its prototype list holds one String.
     */
    public ArrayList vecCommentIDs = null;
    public int iClientIP = 0;
    public String sBatchId = "";
    public String sFeedId = "";
    public String sAlbumId = "";

    /**
     * className and fullClassName return the same package-qualified string.
     */
    public String className() {
        return "upp.stGetCommentReq";
    }

    public String fullClassName() {
        return "upp.stGetCommentReq";
    }

    public stGetCommentReq() {

    }

    public stGetCommentReq(stReqComm reqComm, String sKey, ArrayList vecCommentIDs, int iClientIP, String sBatchId, String sFeedId, String sAlbumId) {
        this.reqComm = reqComm;
        this.sKey = sKey;
        this.vecCommentIDs = vecCommentIDs;
        this.iClientIP = iClientIP;
        this.sBatchId = sBatchId;
        this.sFeedId = sFeedId;
        this.sAlbumId = sAlbumId;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public String getSKey() {
        return sKey;
    }

    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public ArrayList getVecCommentIDs() {
        return vecCommentIDs;
    }

    public void setVecCommentIDs(ArrayList vecCommentIDs) {
        this.vecCommentIDs = vecCommentIDs;
    }

    public int getIClientIP() {
        return iClientIP;
    }

    public void setIClientIP(int iClientIP) {
        this.iClientIP = iClientIP;
    }

    public String getSBatchId() {
        return sBatchId;
    }

    public void setSBatchId(String sBatchId) {
        this.sBatchId = sBatchId;
    }

    public String getSFeedId() {
        return sFeedId;
    }

    public void setSFeedId(String sFeedId) {
        this.sFeedId = sFeedId;
    }

    public String getSAlbumId() {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    /**
     * Compares all seven fields pairwise through JceUtil.equals and stops at the first mismatch; a
     * null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stGetCommentReq t = (stGetCommentReq) o;
        return (JceUtil.equals(this.reqComm, t.reqComm))
                && (JceUtil.equals(this.sKey, t.sKey))
                && (JceUtil.equals(this.vecCommentIDs, t.vecCommentIDs))
                && (JceUtil.equals(this.iClientIP, t.iClientIP))
                && (JceUtil.equals(this.sBatchId, t.sBatchId))
                && (JceUtil.equals(this.sFeedId, t.sFeedId))
                && (JceUtil.equals(this.sAlbumId, t.sAlbumId));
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
     * Prototype for tag 0: readFrom passes it to JceInputStream.read so the stream knows which
     * struct type to build. It is static, so one instance serves every stGetCommentReq.
     */
    static stReqComm cache_reqComm;

    /**
     * Prototype list for tag 2; its single String element tells the reader to decode each list
     * entry as a string.
     */
    static ArrayList cache_vecCommentIDs;

    /**
     * Writes fields in ascending tag order, 0 to 6, matching the order readFrom expects. reqComm,
     * sKey, vecCommentIDs and iClientIP are always written; each of the last three strings is
     * written only when it is non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(reqComm, 0);
        _os.write(sKey, 1);
        _os.write(vecCommentIDs, 2);
        _os.write(iClientIP, 3);
        // A null sBatchId leaves tag 4 out of the stream entirely, which readFrom tolerates
        // because it reads tag 4 with required set to false; the same holds for tags 5 and 6
        // below.
        if (null != sBatchId) {
            _os.write(sBatchId, 4);
        }
        if (null != sFeedId) {
            _os.write(sFeedId, 5);
        }
        if (null != sAlbumId) {
            _os.write(sAlbumId, 6);
        }
    }

    /**
     * Reads tags 0 to 6 in the order writeTo emits them, passing true as the required flag for
     * tags 0 to 3 and false for the optional strings at tags 4 to 6.
     */
    public void readFrom(JceInputStream _is) {
        // The prototype is created on the first decode only; later calls reuse it.
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.sKey = _is.readString(1, true);
        // The list prototype is filled with one sample element the first time only, so its size
        // stays at one.
        if (cache_vecCommentIDs == null) {
            cache_vecCommentIDs = new ArrayList();
            String _elem = "";
            cache_vecCommentIDs.add(_elem);
        }
        this.vecCommentIDs = (ArrayList) _is.read(cache_vecCommentIDs, 2, true);
        // The current iClientIP is passed so the int form of read is chosen, and the decoded value
        // replaces it.
        this.iClientIP =  _is.read(iClientIP, 3, true);
        this.sBatchId = _is.readString(4, false);
        this.sFeedId = _is.readString(5, false);
        this.sAlbumId = _is.readString(6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sKey, "sKey");
        _ds.display(this.vecCommentIDs, "vecCommentIDs");
        _ds.display(this.iClientIP, "iClientIP");
        _ds.display(this.sBatchId, "sBatchId");
        _ds.display(this.sFeedId, "sFeedId");
        _ds.display(this.sAlbumId, "sAlbumId");
    }
    /**
     * Prints only the values, without field names, in the same order as display; the tail flag is
     * true for every field except sAlbumId, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sKey, true);
        _ds.displaySimple(this.vecCommentIDs, true);
        _ds.displaySimple(this.iClientIP, true);
        _ds.displaySimple(this.sBatchId, true);
        _ds.displaySimple(this.sFeedId, true);
        _ds.displaySimple(this.sAlbumId, false);

    }

}
