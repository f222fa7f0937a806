/*
 * Carries one stRspComm in the JCE tagged format: writeTo stores it under tag 0, and readFrom
 * reads tag 0 back as required. Decoding uses a static stRspComm template that is built on the
 * first readFrom and then shared by every instance. equals compares only that field, while
 * hashCode returns the same value for all instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stEventModifyNameRsp extends JceStruct implements Cloneable {
    public stRspComm rspComm = null;
    /**
     * Type template for decoding tag 0, created lazily in readFrom and reused by all later reads.
     */
    static stRspComm cache_rspComm = null;

    public stEventModifyNameRsp() {

    }

    public stEventModifyNameRsp(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public stRspComm getRspComm() {
        return this.rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    @Override
    public boolean equals(Object o) {
        // A non-null argument is cast with no type check, so o must be an stEventModifyNameRsp or
        // the cast throws ClassCastException.
        if (o == null) {
            return false;
        } else {
            stEventModifyNameRsp rsp = (stEventModifyNameRsp) o;
            return JceUtil.equals(this.rspComm, rsp.rspComm);
        }
    }

    @Override
    public int hashCode() {
        // Creates and catches an exception only to print its stack trace, then returns 0, so
        // hashed collections put every instance in one bucket.
        try {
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
            // Object.clone makes a shallow copy, so the clone shares the same rspComm object.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.rspComm, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The template is built once; later calls skip this and reuse it.
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }

        this.rspComm = (stRspComm) stream.read(cache_rspComm, 0, true);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.rspComm, "rspComm");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(this.rspComm, false);
    }

    /**
     * className and fullClassName return the same package-qualified string.
     */
    public String className() {
        return "upp.stEventModifyNameRsp";
    }

    public String fullClassName() {
        return "upp.stEventModifyNameRsp";
    }
}
