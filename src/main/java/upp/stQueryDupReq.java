/*
 * JCE request record carrying a common request header, an album id, two MD5 strings, and a pair of
 * long numbers for start and count. writeTo always writes all six fields under tags 0 to 5.
 * readFrom, however, treats tags 0 to 3 as required and tags 4 and 5 as optional, so an incoming
 * stream may leave out the last two numbers. The header is decoded through a lazily created static
 * prototype shared across instances. equals and both display methods cover the same six fields in
 * tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stQueryDupReq extends JceStruct implements Cloneable {

    public stReqComm reqComm = null;
    public String sAlbumId = "";
    public String sFileMD5 = "";
    public String sDescMD5 = "";
    /**
     * Optional on decode: when tag 4 is absent, readFrom keeps whatever value this field already
     * held, which is 0 on a fresh object.
     */
    public long iStart = 0;
    /**
     * Optional on decode, like iStart, under tag 5.
     */
    public long iNum = 0;

    public String className() {
        return "upp.stQueryDupReq";
    }

    public String fullClassName() {
        return "upp.stQueryDupReq";
    }

    public stQueryDupReq() {
    }

    public stQueryDupReq(stReqComm reqComm, String sAlbumId, String sFileMD5, String sDescMD5, long iStart, long iNum) {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.sFileMD5 = sFileMD5;
        this.sDescMD5 = sDescMD5;
        this.iStart = iStart;
        this.iNum = iNum;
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

    public String getSFileMD5() {
        return this.sFileMD5;
    }

    public void setSFileMD5(String sFileMD5) {
        this.sFileMD5 = sFileMD5;
    }

    public String getSDescMD5() {
        return this.sDescMD5;
    }

    public void setSDescMD5(String sDescMD5) {
        this.sDescMD5 = sDescMD5;
    }

    public long getIStart() {
        return this.iStart;
    }

    public void setIStart(long iStart) {
        this.iStart = iStart;
    }

    public long getINum() {
        return this.iNum;
    }

    public void setINum(long iNum) {
        this.iNum = iNum;
    }

    public boolean equals(Object o) {
        if (o == null) return false;

        stQueryDupReq t = (stQueryDupReq) o;
        return JceUtil.equals(this.reqComm, t.reqComm) &&
                JceUtil.equals(this.sAlbumId, t.sAlbumId) &&
                JceUtil.equals(this.sFileMD5, t.sFileMD5) &&
                JceUtil.equals(this.sDescMD5, t.sDescMD5) &&
                JceUtil.equals(this.iStart, t.iStart) &&
                JceUtil.equals(this.iNum, t.iNum);
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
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
     * Shallow copy: reqComm is shared with the original, while the strings and longs are copied as
     * values.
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
        _os.write(this.sFileMD5, 2);
        _os.write(this.sDescMD5, 3);
        _os.write(this.iStart, 4);
        _os.write(this.iNum, 5);
    }

    /**
     * Static type template for tag 0, built on the first decode and shared by all instances.
     */
    static stReqComm cache_reqComm;

    public void readFrom(JceInputStream _is) {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.sAlbumId = _is.readString(1, true);
        this.sFileMD5 = _is.readString(2, true);
        this.sDescMD5 = _is.readString(3, true);
        // Passing false makes these reads optional, and passing the current value supplies the
        // fallback. For example, an object whose iStart is set to 20 before decoding keeps 20 if
        // the stream lacks tag 4.
        this.iStart = _is.read(this.iStart, 4, false);
        this.iNum = _is.read(this.iNum, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.sFileMD5, "sFileMD5");
        _ds.display(this.sDescMD5, "sDescMD5");
        _ds.display(this.iStart, "iStart");
        _ds.display(this.iNum, "iNum");
    }

    /**
     * Writes values without names; every field except iNum passes true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.sFileMD5, true);
        _ds.displaySimple(this.sDescMD5, true);
        _ds.displaySimple(this.iStart, true);
        _ds.displaySimple(this.iNum, false);
    }
}
