/*
 * Request struct carrying a stReqComm plus an album id and a feed id, encoded as JCE tags 0, 1 and
 * 2. writeTo emits all three, and readFrom marks all three as required, so both must keep the same
 * tag numbering. The two strings start as empty strings rather than null, while reqComm starts
 * null until set. display and displaySimple render the fields in tag order.
 */
package upp;

public final class stDelBatchPhotosReq extends com.qq.taf.jce.JceStruct implements
        Cloneable {

    static stReqComm cache_reqComm;

    public java.lang.String className() {
        return "upp.stDelBatchPhotosReq";
    }

    public java.lang.String fullClassName() {
        return "upp.stDelBatchPhotosReq";
    }

    public stDelBatchPhotosReq() {

    }

    /**
     * Assigns the three fields directly without checks; nulls are stored as given.
     */
    public stDelBatchPhotosReq(stReqComm reqComm, java.lang.String sAlbumId,
                               java.lang.String sFeedId) {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.sFeedId = sFeedId;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public java.lang.String getSAlbumId() {
        return sAlbumId;
    }

    public void setSAlbumId(java.lang.String sAlbumId) {
        this.sAlbumId = sAlbumId;
    }

    public java.lang.String getSFeedId() {
        return sFeedId;
    }

    public void setSFeedId(java.lang.String sFeedId) {
        this.sFeedId = sFeedId;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == null) {
            return false;
        }
        stDelBatchPhotosReq that = (stDelBatchPhotosReq) other;
        // Compares the fields one by one through JceUtil.equals, in tag order; all three must
        // match.
        return (com.qq.taf.jce.JceUtil.equals(this.reqComm, that.reqComm))
                && (com.qq.taf.jce.JceUtil.equals(this.sAlbumId, that.sAlbumId))
                && (com.qq.taf.jce.JceUtil.equals(this.sFeedId, that.sFeedId));
    }

    @Override
    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so each instance has the same hash
            // code.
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
        // Tag numbers 0 to 2 here must match readFrom, which marks all three as required.
        _os.write(this.reqComm, 0);
        _os.write(this.sAlbumId, 1);
        _os.write(this.sFeedId, 2);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Decoding template for tag 0, created on the first read and then shared by all instances
        // through the static field.
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.sAlbumId = _is.readString(1, true);
        this.sFeedId = _is.readString(2, true);
    }

    @Override
    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(
                _os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.sFeedId, "sFeedId");
    }

    @Override
    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(
                _os, _level);
        // The true flag follows every field except the last, which passes false.
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.sFeedId, false);
    }

    public stReqComm reqComm = null;
    public java.lang.String sAlbumId = "";
    public java.lang.String sFeedId = "";
}
