/*
 * Request struct carrying an stReqComm, a long event time and a String-to-String map on tags 0 to
 * 2, all required by readFrom and all written unconditionally by writeTo. readFrom builds static
 * templates for the struct and the map on first use and reuses them afterwards. The map's String
 * key and value types match mapNextStart in stEventPhotoListByNumRsp, so a map taken from a
 * response fits this field.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stEventPhotoListByNumReq extends JceStruct implements Cloneable {
    public stReqComm reqComm = null;
    public long iEventTime = 0L;
    public Map mapNextStart = null;
    /**
     * Static decoding templates, shared by every instance and created lazily in readFrom.
     */
    static stReqComm cache_reqComm = null;
    static Map cache_mapNextStart = null;

    public stEventPhotoListByNumReq() {

    }

    public stEventPhotoListByNumReq(stReqComm reqComm, long iEventTime, Map mapNextStart) {
        this.reqComm = reqComm;
        this.iEventTime = iEventTime;
        this.mapNextStart = mapNextStart;
    }

    public stReqComm getReqComm() {
        return this.reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public long getIEventTime() {
        return this.iEventTime;
    }

    public void setIEventTime(long iEventTime) {
        this.iEventTime = iEventTime;
    }

    public Map getMapNextStart() {
        return this.mapNextStart;
    }

    public void setMapNextStart(Map mapNextStart) {
        this.mapNextStart = mapNextStart;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            // o must be an stEventPhotoListByNumReq; any other type makes this cast throw
            // ClassCastException.
            stEventPhotoListByNumReq req = (stEventPhotoListByNumReq) o;
            // reqComm, iEventTime and mapNextStart must all match, compared in tag order.
            return JceUtil.equals(this.reqComm, req.reqComm) && JceUtil.equals(this.iEventTime, req.iEventTime) && JceUtil.equals(this.mapNextStart, req.mapNextStart);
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
            // Shallow copy: reqComm and mapNextStart are shared with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.reqComm, 0);
        stream.write(this.iEventTime, 1);
        // mapNextStart has no null check here, unlike in the response, and readFrom requires tag
        // 2, so the field is expected to be set before writing.
        stream.write(this.mapNextStart, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Created once on the first read, then reused by all later reads.
        if (cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }

        this.reqComm = (stReqComm) stream.read(cache_reqComm, 0, true);
        // The current value only selects the long overload of read.
        this.iEventTime = stream.read(this.iEventTime, 1, true);
        if (cache_mapNextStart == null) {
            cache_mapNextStart = new HashMap();
            // The single String-to-String entry tells the stream the key and value types to
            // decode.
            cache_mapNextStart.put("", "");
        }

        this.mapNextStart = (Map) stream.read(cache_mapNextStart, 2, true);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.reqComm, "reqComm");
        displayer.display(this.iEventTime, "iEventTime");
        displayer.display(this.mapNextStart, "mapNextStart");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // Every field except mapNextStart, the last, passes true.
        displayer.displaySimple(this.reqComm, true);
        displayer.displaySimple(this.iEventTime, true);
        displayer.displaySimple(this.mapNextStart, false);
    }

    public String className() {
        return "upp.stEventPhotoListByNumReq";
    }

    public String fullClassName() {
        return "upp.stEventPhotoListByNumReq";
    }
}
