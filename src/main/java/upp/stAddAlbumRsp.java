/*
 * Holds the reply to an add-album call as a JCE struct: a common response header (rspComm) and an
 * album id string. writeTo and readFrom map these fields to tags 0 and 1, and both tags are read
 * as required, so the numbers must match the peer's schema. readFrom decodes tag 0 through one
 * static stRspComm that is created lazily and shared by all instances. display and displaySimple
 * render the same two fields as text, in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stAddAlbumRsp extends JceStruct implements Cloneable {
    /**
     * Template used to decode tag 0. It is created on the first readFrom and then reused by every
     * instance of this class.
     */
    static stRspComm cache_rspComm;
    public stRspComm rspComm = null;
    public String sAlbumId = "";

    public String className() {
        return "upp.stAddAlbumRsp";
    }

    public String fullClassName() {
        return "upp.stAddAlbumRsp";
    }

    public stAddAlbumRsp() {
    }

    public stAddAlbumRsp(stRspComm rspComm, String sAlbumId) {
        this.rspComm = rspComm;
        this.sAlbumId = sAlbumId;
    }

    public stRspComm getRspComm() {
        return this.rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public String getSAlbumId() {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    /**
     * Compares both fields with JceUtil.equals, in tag order. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        stAddAlbumRsp rsp = (stAddAlbumRsp) o;
        if (JceUtil.equals(this.rspComm, rsp.rspComm) && JceUtil.equals(this.sAlbumId, rsp.sAlbumId)) {
            return true;
        }
        return false;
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

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers here must stay in step with readFrom. Renumbering one side alone would put
        // the values into the wrong fields when read back.
        jceOutputStream.write(this.rspComm, 0);
        jceOutputStream.write(this.sAlbumId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        // The static instance is the template for the nested struct, and the cast restores its
        // type. Passing true marks tag 0 as mandatory; tag 1 below is mandatory too.
        this.rspComm = (stRspComm) jceInputStream.read(cache_rspComm, 0, true);
        this.sAlbumId = jceInputStream.readString(1, true);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.rspComm, "rspComm");
        jceDisplayer.display(this.sAlbumId, "sAlbumId");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // The second argument is true for every field except the last one.
        jceDisplayer.displaySimple(this.rspComm, true);
        jceDisplayer.displaySimple(this.sAlbumId, false);
    }
}
