/*
 * Holds a JCE-encoded request made of a stReqComm, a source event time, a map of photo ids, a
 * target event time, a one-byte all-move flag and a target event name. writeTo emits the fields
 * under tags 0 to 5 and readFrom reads them back under the same tags, so these tag numbers are the
 * wire contract with the other side. Tags 0 to 4 are required when reading. Tag 5 is optional and
 * is not written when the name is null. Two static example objects, shared by every instance, are
 * built on the first read and passed to the input stream for the nested struct and the map.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stEventPhotoMoveReq extends JceStruct implements Cloneable {

    public stReqComm reqComm = null;

    public long iFromEventTime = 0;

    public Map<String, String> mapPhotoIds = null;

    public long iToEventTime = 0;

    /**
     * One-byte flag carried at tag 4; a new instance holds 0 until a setter, the constructor or
     * readFrom changes it.
     */
    public byte iAllMove = (byte) (0);

    /**
     * Starts as the empty string rather than null, so a default instance still writes tag 5;
     * setting it to null drops tag 5 from the output.
     */
    public String sToEventName = "";

    public stEventPhotoMoveReq() {
    }

    public String className() {
        return "upp.stEventPhotoMoveReq";
    }

    public String fullClassName() {
        return "upp.stEventPhotoMoveReq";
    }

    /**
     * Stores each argument by reference, so a map the caller changes later is also changed inside
     * this request.
     */
    public stEventPhotoMoveReq(stReqComm reqComm, long iFromEventTime,
            Map<String, String> mapPhotoIds, long iToEventTime, byte iAllMove,
            String sToEventName) {
        this.reqComm = reqComm;
        this.iFromEventTime = iFromEventTime;
        this.mapPhotoIds = mapPhotoIds;
        this.iToEventTime = iToEventTime;
        this.iAllMove = iAllMove;
        this.sToEventName = sToEventName;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public long getIFromEventTime() {
        return iFromEventTime;
    }

    public void setIFromEventTime(long iFromEventTime) {
        this.iFromEventTime = iFromEventTime;
    }

    public Map<String, String> getMapPhotoIds() {
        return mapPhotoIds;
    }

    public void setMapPhotoIds(Map<String, String> mapPhotoIds) {
        this.mapPhotoIds = mapPhotoIds;
    }

    public long getIToEventTime() {
        return iToEventTime;
    }

    public void setIToEventTime(long iToEventTime) {
        this.iToEventTime = iToEventTime;
    }

    public byte getIAllMove() {
        return iAllMove;
    }

    public void setIAllMove(byte iAllMove) {
        this.iAllMove = iAllMove;
    }

    public String getSToEventName() {
        return sToEventName;
    }

    public void setSToEventName(String sToEventName) {
        this.sToEventName = sToEventName;
    }

    /**
     * Compares all six fields with JceUtil.equals in tag order and stops at the first field that
     * differs.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stEventPhotoMoveReq t = (stEventPhotoMoveReq) o;
        return (JceUtil.equals(this.reqComm, t.reqComm))
                && (JceUtil.equals(this.iFromEventTime, t.iFromEventTime))
                && (JceUtil.equals(this.mapPhotoIds, t.mapPhotoIds))
                && (JceUtil.equals(this.iToEventTime, t.iToEventTime))
                && (JceUtil.equals(this.iAllMove, t.iAllMove))
                && (JceUtil.equals(this.sToEventName, t.sToEventName));
    }

    /**
     * Prints the stack trace of a locally thrown exception on each call and then returns 0, so
     * every instance reports the same hash code.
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
     * Object.clone makes a shallow copy, so the copy and this instance share one reqComm and one
     * photo map; a change to the map through either object shows in both.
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
     * Each field is written under its tag number; readFrom must use the same numbers or fields
     * will be read into the wrong places.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(reqComm, 0);
        _os.write(iFromEventTime, 1);
        _os.write(mapPhotoIds, 2);
        _os.write(iToEventTime, 3);
        _os.write(iAllMove, 4);
        // A null name is left out entirely; the reader treats tag 5 as optional, so the message
        // still decodes.
        if (null != sToEventName) {
            _os.write(sToEventName, 5);
        }
    }

    /**
     * Static and shared by all instances; it is created the first time any instance calls readFrom
     * and is then reused as the example object for tag 0.
     */
    static stReqComm cache_reqComm;

    /**
     * Shared example map for tag 2, created lazily like cache_reqComm.
     */
    static Map<String, String> cache_mapPhotoIds;

    /**
     * A stream that lacks any of tags 0 to 4 makes the read fail because those reads pass true for
     * required.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        this.iFromEventTime = _is.read(iFromEventTime, 1, true);
        if (null == cache_mapPhotoIds) {
            cache_mapPhotoIds = new HashMap<String, String>();
            // The one entry gives the stream a String key and a String value to decode the map
            // entries as.
            cache_mapPhotoIds.put("", "");
        }
        this.mapPhotoIds = (Map<String, String>) _is.read(cache_mapPhotoIds,
                2, true);
        this.iToEventTime = _is.read(iToEventTime, 3, true);
        this.iAllMove = _is.read(iAllMove, 4, true);
        // Optional read, so a stream that has no tag 5 still decodes.
        this.sToEventName = _is.readString(5, false);
    }

    /**
     * Writes each field with its name at the given indent level, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(iFromEventTime, "iFromEventTime");
        _ds.display(mapPhotoIds, "mapPhotoIds");
        _ds.display(iToEventTime, "iToEventTime");
        _ds.display(iAllMove, "iAllMove");
        _ds.display(sToEventName, "sToEventName");
    }

    /**
     * Writes only the values; every field but the last passes true to ask for a separator after
     * it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.iFromEventTime, true);
        _ds.displaySimple(this.mapPhotoIds, true);
        _ds.displaySimple(this.iToEventTime, true);
        _ds.displaySimple(this.iAllMove, true);
        _ds.displaySimple(this.sToEventName, false);
    }

}
