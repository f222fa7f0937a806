/*
 * Holds five string fields under tags 0 to 4: a parent album id, an album id, a photo id, a key
 * and a comment id. Every field is optional in both directions. writeTo leaves out any field that
 * is null, and readFrom reads each tag with required set to false. Any subset of the five can be
 * sent and still decode.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stFeedComm extends JceStruct implements Cloneable {

    /**
     * Every string field starts empty, not null, so a default instance writes all five tags.
     */
    public String sParentAlbumId = "";

    public String sAlbumId = "";

    public String sPhotoId = "";

    public String sKey = "";

    public String sCommentId = "";

    public stFeedComm() {
    }

    public String className() {
        return "upp.stFeedComm";
    }

    public String fullClassName() {
        return "upp.stFeedComm";
    }

    /**
     * Stores the arguments as given; passing null for one field removes that tag from the output.
     */
    public stFeedComm(String sParentAlbumId, String sAlbumId, String sPhotoId,
            String sKey, String sCommentId) {
        this.sParentAlbumId = sParentAlbumId;
        this.sAlbumId = sAlbumId;
        this.sPhotoId = sPhotoId;
        this.sKey = sKey;
        this.sCommentId = sCommentId;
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

    public String getSPhotoId() {
        return sPhotoId;
    }

    public void setSPhotoId(String sPhotoId) {
        this.sPhotoId = sPhotoId;
    }

    public String getSKey() {
        return sKey;
    }

    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public String getSCommentId() {
        return sCommentId;
    }

    public void setSCommentId(String sCommentId) {
        this.sCommentId = sCommentId;
    }

    /**
     * Equal when all five strings match under JceUtil.equals, compared in tag order and stopping
     * at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stFeedComm t = (stFeedComm) o;
        return (JceUtil.equals(this.sParentAlbumId, t.sParentAlbumId))
                && (JceUtil.equals(this.sAlbumId, t.sAlbumId))
                && (JceUtil.equals(this.sPhotoId, t.sPhotoId))
                && (JceUtil.equals(this.sKey, t.sKey))
                && (JceUtil.equals(this.sCommentId, t.sCommentId));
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
     * Shallow copy; the clone shares the same String objects, which cannot be changed in place.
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
     * Each field gets its own null check, so a null field leaves a gap in the tag sequence; for
     * example, a null sPhotoId writes tags 0, 1, 3 and 4.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sParentAlbumId) {
            _os.write(sParentAlbumId, 0);
        }
        if (null != sAlbumId) {
            _os.write(sAlbumId, 1);
        }
        if (null != sPhotoId) {
            _os.write(sPhotoId, 2);
        }
        if (null != sKey) {
            _os.write(sKey, 3);
        }
        if (null != sCommentId) {
            _os.write(sCommentId, 4);
        }
    }

    /**
     * All five reads pass false for required, so a stream missing some tags still decodes the
     * others.
     */
    public void readFrom(JceInputStream _is) {
        this.sParentAlbumId = _is.readString(0, false);
        this.sAlbumId = _is.readString(1, false);
        this.sPhotoId = _is.readString(2, false);
        this.sKey = _is.readString(3, false);
        this.sCommentId = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sParentAlbumId, "sParentAlbumId");
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(sPhotoId, "sPhotoId");
        _ds.display(sKey, "sKey");
        _ds.display(sCommentId, "sCommentId");
    }

    /**
     * sCommentId is the last field, so it passes false and no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sParentAlbumId, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.sPhotoId, true);
        _ds.displaySimple(this.sKey, true);
        _ds.displaySimple(this.sCommentId, false);
    }

}
