/*
 * Carries the reply to an add-reply call as a JCE struct: a common response header (rspComm) and a
 * numeric reply id. writeTo and readFrom map these fields to tags 0 and 1, and both tags are read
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

public final class stAddReplyRsp extends JceStruct implements Cloneable {
    /**
     * Template used to decode tag 0. It is created on the first readFrom and then reused by every
     * instance of this class.
     */
    static stRspComm cache_rspComm;
    public long iReplyId = 0;
    public stRspComm rspComm = null;

    public String className() {
        return "upp.stAddReplyRsp";
    }

    public String fullClassName() {
        return "upp.stAddReplyRsp";
    }

    public stAddReplyRsp() {
    }

    public stAddReplyRsp(stRspComm rspComm, long iReplyId) {
        this.rspComm = rspComm;
        this.iReplyId = iReplyId;
    }

    public stRspComm getRspComm() {
        return this.rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public long getIReplyId() {
        return this.iReplyId;
    }

    public void setIReplyId(long iReplyId) {
        this.iReplyId = iReplyId;
    }

    /**
     * Compares both fields with JceUtil.equals, in tag order. A null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        stAddReplyRsp rsp = (stAddReplyRsp) o;
        if (JceUtil.equals(this.rspComm, rsp.rspComm) && JceUtil.equals(this.iReplyId, rsp.iReplyId)) {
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

    /**
     * Tag numbers here must stay in step with readFrom. Renumbering one side alone would put the
     * values into the wrong fields when read back.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rspComm, 0);
        jceOutputStream.write(this.iReplyId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        // The static instance is the template for the nested struct, and the cast restores its
        // type. Passing true marks tag 0 as mandatory.
        this.rspComm = (stRspComm) jceInputStream.read(cache_rspComm, 0, true);
        // Tag 1 is also marked required. The field's current value, 0 on a fresh object, is passed
        // in the default slot.
        this.iReplyId = jceInputStream.read(this.iReplyId, 1, true);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.rspComm, "rspComm");
        jceDisplayer.display(this.iReplyId, "iReplyId");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.rspComm, true);
        // The second argument is true for every field except the last one.
        jceDisplayer.displaySimple(this.iReplyId, false);
    }
}
