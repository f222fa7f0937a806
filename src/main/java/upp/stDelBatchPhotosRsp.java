/*
 * Response struct with one field, a stRspComm, which writeTo encodes at JCE tag 0 and readFrom
 * reads back as required. A static template instance, built on the first decode and shared across
 * all instances, tells the stream which struct type to decode. display and displaySimple print the
 * same single field.
 */
package upp;

public final class stDelBatchPhotosRsp extends com.qq.taf.jce.JceStruct implements Cloneable {


    static stRspComm cache_rspComm;

    public java.lang.String className() {
        return "upp.stDelBatchPhotosRsp";
    }

    public java.lang.String fullClassName() {
        return "upp.stDelBatchPhotosRsp";
    }

    public stDelBatchPhotosRsp() {

    }


    public stDelBatchPhotosRsp(stRspComm rspComm) {
        this.rspComm = rspComm;

    }

    public stRspComm getRspComm() {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;

    }

    @Override
    public boolean equals(java.lang.Object other) {
        // A null argument is unequal; otherwise only rspComm is compared.
        if (other == null) {
            return false;
        }
        stDelBatchPhotosRsp that = (stDelBatchPhotosRsp) other;
        return (com.qq.taf.jce.JceUtil.equals(this.rspComm, that.rspComm));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on each call and returns 0 for every instance.
            throw new java.lang.Exception("Need define key first!");
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (java.lang.CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Tag 0 must stay in step with readFrom.
        _os.write(this.rspComm, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Created once on the first read; later reads reuse the same template.
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
    }

    @Override
    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.rspComm, "rspComm");
    }

    @Override
    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Passes false because rspComm is the only, and therefore last, field printed.
        _ds.displaySimple(this.rspComm, false);
    }

    public stRspComm rspComm = null;
}
