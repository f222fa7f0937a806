/*
 * Holds a two-field request as a Jce struct: a stReqComm at tag 0 and a boolean at tag 1. writeTo
 * emits both fields in tag order, and readFrom reads both back as required. reqComm is decoded
 * through a static prototype that is built on first use and shared by all instances, and display
 * and displaySimple print both fields.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetGuanjiaKeyReq extends JceStruct implements Cloneable{

    public stReqComm reqComm = null;
    /**
     * Starts as true, so an instance built with the no-argument constructor writes true at tag 1
     * unless setBNeedLimit changes it.
     */
    public boolean bNeedLimit = true;

    public String className() {
        return "upp.stGetGuanjiaKeyReq";
    }

    public String fullClassName() {
        return "upp.stGetGuanjiaKeyReq";
    }

    public stGetGuanjiaKeyReq() {

    }

    public stGetGuanjiaKeyReq(stReqComm reqComm, boolean bNeedLimit) {
        this.reqComm = reqComm;
        this.bNeedLimit = bNeedLimit;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public boolean getBNeedLimit() {
        return bNeedLimit;
    }

    public void setBNeedLimit(boolean bNeedLimit) {
        this.bNeedLimit = bNeedLimit;
    }

    /**
     * Compares reqComm and then bNeedLimit through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stGetGuanjiaKeyReq t = (stGetGuanjiaKeyReq) o;
        return (JceUtil.equals(this.reqComm, t.reqComm))
                && (JceUtil.equals(this.bNeedLimit, t.bNeedLimit));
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
     * Prototype that tells JceInputStream.read to build a stReqComm for tag 0; it is created on
     * the first decode and reused after that.
     */
    static stReqComm cache_reqComm;

    public void writeTo(JceOutputStream _os) {
        _os.write(reqComm, 0);
        _os.write(bNeedLimit, 1);
    }

    /**
     * Reads tag 0 and then tag 1, both required. bNeedLimit's current value is passed so the
     * boolean form of read is chosen, and the decoded value replaces it.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.bNeedLimit =  _is.read(bNeedLimit, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.bNeedLimit, "bNeedLimit");
    }
    /**
     * Prints the two values without names; the tail flag is false for bNeedLimit, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.bNeedLimit, false);

    }

}
