/*
 * Response struct holding an stRspComm, a list of stUppPhoto, a byte flag, an optional
 * String-to-String map and an optional stEvent, exchanged as JCE tags 0 to 4. writeTo always
 * writes tags 0 to 2 and adds tags 3 and 4 only when they are non-null; readFrom matches this by
 * requiring tags 0 to 2 and reading tags 3 and 4 as optional. readFrom fills the fields in tag
 * order, first creating a static type template for any field whose template is still null. Those
 * templates are shared by every instance.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class stEventPhotoListByNumRsp extends JceStruct implements Cloneable {
    public stRspComm rspComm = null;
    public ArrayList vecUppPhoto = null;
    public byte iFinish = 0;
    public Map mapNextStart = null;
    public stEvent event = null;
    /**
     * There is one template for each non-primitive field, tags 0, 1, 3 and 4, and each is built on
     * first use in readFrom.
     */
    static stRspComm cache_rspComm = null;
    static ArrayList cache_vecUppPhoto = null;
    static Map cache_mapNextStart = null;
    static stEvent cache_event = null;

    public stEventPhotoListByNumRsp() {

    }

    public stEventPhotoListByNumRsp(stRspComm rspComm, ArrayList vecUppPhoto, byte iFinish, Map mapNextStart, stEvent event) {
        this.rspComm = rspComm;
        this.vecUppPhoto = vecUppPhoto;
        this.iFinish = iFinish;
        this.mapNextStart = mapNextStart;
        this.event = event;
    }

    public stRspComm getRspComm() {
        return this.rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public ArrayList getVecUppPhoto() {
        return this.vecUppPhoto;
    }

    public void setVecUppPhoto(ArrayList vecUppPhoto) {
        this.vecUppPhoto = vecUppPhoto;
    }

    public byte getIFinish() {
        return this.iFinish;
    }

    public void setIFinish(byte iFinish) {
        this.iFinish = iFinish;
    }

    public Map getMapNextStart() {
        return this.mapNextStart;
    }

    public void setMapNextStart(Map mapNextStart) {
        this.mapNextStart = mapNextStart;
    }

    public stEvent getEvent() {
        return this.event;
    }

    public void setEvent(stEvent event) {
        this.event = event;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            // The cast assumes o is an stEventPhotoListByNumRsp; any other type throws
            // ClassCastException.
            stEventPhotoListByNumRsp rsp = (stEventPhotoListByNumRsp) o;
            // Compares all five fields in tag order; the first mismatch ends the check.
            return JceUtil.equals(this.rspComm, rsp.rspComm) && JceUtil.equals(this.vecUppPhoto, rsp.vecUppPhoto) && JceUtil.equals(this.iFinish, rsp.iFinish) && JceUtil.equals(this.mapNextStart, rsp.mapNextStart) && JceUtil.equals(this.event, rsp.event);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace and returns 0, so all instances share one hash.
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
            // Shallow copy: the clone shares rspComm, the photo list, the map and the event.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.rspComm, 0);
        stream.write(this.vecUppPhoto, 1);
        stream.write(this.iFinish, 2);
        // Null optional fields are left off the wire, so readFrom's optional reads of tags 3 and 4
        // find them absent.
        if (this.mapNextStart != null) {
            stream.write(this.mapNextStart, 3);
        }

        if (this.event != null) {
            stream.write(this.event, 4);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }

        this.rspComm = (stRspComm) stream.read(cache_rspComm, 0, true);
        // The element template here is an stUppPhoto, not the stEventPhoto that stEventPhotoList
        // uses.
        if (cache_vecUppPhoto == null) {
            cache_vecUppPhoto = new ArrayList();
            stUppPhoto photo = new stUppPhoto();
            cache_vecUppPhoto.add(photo);
        }

        this.vecUppPhoto = (ArrayList) stream.read(cache_vecUppPhoto, 1, true);
        // Passing the current byte selects the byte overload; tag 2 is required.
        this.iFinish = stream.read(this.iFinish, 2, true);
        if (cache_mapNextStart == null) {
            cache_mapNextStart = new HashMap();
            // The one String-to-String entry gives the key and value types for tag 3.
            cache_mapNextStart.put("", "");
        }

        this.mapNextStart = (Map) stream.read(cache_mapNextStart, 3, false);
        if (cache_event == null) {
            cache_event = new stEvent();
        }

        // Tag 4 is read as not required, the same as tag 3.
        this.event = (stEvent) stream.read(cache_event, 4, false);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.rspComm, "rspComm");
        displayer.display(this.vecUppPhoto, "vecUppPhoto");
        displayer.display(this.iFinish, "iFinish");
        displayer.display(this.mapNextStart, "mapNextStart");
        displayer.display(this.event, "event");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // Every field but event, the last, passes true.
        displayer.displaySimple(this.rspComm, true);
        displayer.displaySimple(this.vecUppPhoto, true);
        displayer.displaySimple(this.iFinish, true);
        displayer.displaySimple(this.mapNextStart, true);
        displayer.displaySimple(this.event, false);
    }

    /**
     * className and fullClassName return the same string.
     */
    public String className() {
        return "upp.stEventPhotoListByNumRsp";
    }

    public String fullClassName() {
        return "upp.stEventPhotoListByNumRsp";
    }
}
