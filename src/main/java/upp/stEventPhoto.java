/*
 * Holds one photo record in the JCE tagged format: three required strings, a long upload time, and
 * an optional string and String-to-String map. writeTo emits tags 0 to 5 in field order, and
 * readFrom reads them back under the same numbers. Both sides treat tags 4 and 5 as optional:
 * writeTo skips them when null, and readFrom reads them as not required. equals compares all six
 * fields, hashCode is constant, and both display methods print the fields in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stEventPhoto extends JceStruct implements Cloneable {
    /**
     * sAlbumId, sPhotoId and sFileMd5 travel on tags 0, 1 and 2, and readFrom requires all three.
     */
    public String sAlbumId = "";
    public String sPhotoId = "";
    public String sFileMd5 = "";
    /**
     * Tag 3, required on read.
     */
    public long iUploadTime = 0L;
    /**
     * Tag 4: when null, writeTo leaves it off the wire.
     */
    public String sMiniUrl = "";
    /**
     * Tag 5, optional like sMiniUrl: when null, writeTo omits it.
     */
    public Map mapExt = null;
    /**
     * Type template for decoding mapExt, built on the first readFrom and shared by every instance.
     */
    static Map cache_mapExt = null;

    public stEventPhoto() {

    }

    public stEventPhoto(String sAlbumId, String sPhotoId, String sFileMd5, long iUploadTime, String sMiniUrl, Map mapExt) {
        this.sAlbumId = sAlbumId;
        this.sPhotoId = sPhotoId;
        this.sFileMd5 = sFileMd5;
        this.iUploadTime = iUploadTime;
        this.sMiniUrl = sMiniUrl;
        this.mapExt = mapExt;
    }

    public String getSAlbumId() {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public String getSPhotoId() {
        return this.sPhotoId;
    }

    public void setSPhotoId(String sPhotoId) {
        this.sPhotoId = sPhotoId;
    }

    public String getSFileMd5() {
        return this.sFileMd5;
    }

    public void setSFileMd5(String sFileMd5) {
        this.sFileMd5 = sFileMd5;
    }

    public long getIUploadTime() {
        return this.iUploadTime;
    }

    public void setIUploadTime(long iUploadTime) {
        this.iUploadTime = iUploadTime;
    }

    public String getSMiniUrl() {
        return this.sMiniUrl;
    }

    public void setSMiniUrl(String sMiniUrl) {
        this.sMiniUrl = sMiniUrl;
    }

    public Map getMapExt() {
        return this.mapExt;
    }

    public void setMapExt(Map mapExt) {
        this.mapExt = mapExt;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            // The cast assumes o is an stEventPhoto; any other type throws ClassCastException.
            stEventPhoto photo = (stEventPhoto) o;
            // All six fields must match; the && chain stops at the first mismatch, checking in tag
            // order.
            return JceUtil.equals(this.sAlbumId, photo.sAlbumId) && JceUtil.equals(this.sPhotoId, photo.sPhotoId) && JceUtil.equals(this.sFileMd5, photo.sFileMd5) && JceUtil.equals(this.iUploadTime, photo.iUploadTime) && JceUtil.equals(this.sMiniUrl, photo.sMiniUrl) && JceUtil.equals(this.mapExt, photo.mapExt);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0 for every instance.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            // Shallow copy: the clone shares the same mapExt map and String objects.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.sAlbumId, 0);
        stream.write(this.sPhotoId, 1);
        stream.write(this.sFileMd5, 2);
        stream.write(this.iUploadTime, 3);
        // The null checks pair with readFrom's non-required reads of tags 4 and 5, so a missing
        // value stays off the wire.
        if (this.sMiniUrl != null) {
            stream.write(this.sMiniUrl, 4);
        }

        if (this.mapExt != null) {
            stream.write(this.mapExt, 5);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.sAlbumId = stream.readString(0, true);
        this.sPhotoId = stream.readString(1, true);
        this.sFileMd5 = stream.readString(2, true);
        // The current field value is passed only to select the long overload; tag 3 is required.
        this.iUploadTime = stream.read(this.iUploadTime, 3, true);
        this.sMiniUrl = stream.readString(4, false);
        // The template holds one entry whose key and value are Strings, which tells the stream the
        // map's key and value types.
        if (cache_mapExt == null) {
            cache_mapExt = new HashMap();
            cache_mapExt.put("", "");
        }

        this.mapExt = (Map) stream.read(cache_mapExt, 5, false);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.sAlbumId, "sAlbumId");
        displayer.display(this.sPhotoId, "sPhotoId");
        displayer.display(this.sFileMd5, "sFileMd5");
        displayer.display(this.iUploadTime, "iUploadTime");
        displayer.display(this.sMiniUrl, "sMiniUrl");
        displayer.display(this.mapExt, "mapExt");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // Each field but the last passes true to displaySimple, and mapExt, the last, passes
        // false.
        displayer.displaySimple(this.sAlbumId, true);
        displayer.displaySimple(this.sPhotoId, true);
        displayer.displaySimple(this.sFileMd5, true);
        displayer.displaySimple(this.iUploadTime, true);
        displayer.displaySimple(this.sMiniUrl, true);
        displayer.displaySimple(this.mapExt, false);
    }

    public String className() {
        return "upp.stEventPhoto";
    }

    public String fullClassName() {
        return "upp.stEventPhoto";
    }
}
