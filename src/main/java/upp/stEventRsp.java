/*
 * Pairs one stEvent at tag 0 with a list of stEventPhoto at tag 1, and encodes and decodes them in
 * the JCE tagged format. Both tags are required when reading. Static example objects are shared
 * across instances and created on the first readFrom: a stEvent, and a one-element list that tells
 * the stream the element type.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stEventRsp extends JceStruct implements Cloneable {

    public stEvent event = null;

    public ArrayList<stEventPhoto> vtPhoto = null;

    public stEventRsp() {
    }

    public String className() {
        return "upp.stEventRsp";
    }

    public String fullClassName() {
        return "upp.stEventRsp";
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public stEventRsp(stEvent event, ArrayList<stEventPhoto> vtPhoto) {
        this.event = event;
        this.vtPhoto = vtPhoto;
    }

    public stEvent getEvent() {
        return event;
    }

    public void setEvent(stEvent event) {
        this.event = event;
    }

    public ArrayList<stEventPhoto> getVtPhoto() {
        return vtPhoto;
    }

    public void setVtPhoto(ArrayList<stEventPhoto> vtPhoto) {
        this.vtPhoto = vtPhoto;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        stEventRsp t = (stEventRsp) o;
        // Equal when both the event and the photo list match under JceUtil.equals.
        return (JceUtil.equals(this.event, t.event))
                && (JceUtil.equals(this.vtPhoto, t.vtPhoto));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy; the clone and this instance share the same event and the same list object.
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
     * Event first at tag 0, then the list at tag 1; readFrom expects the same tag numbers.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(event, 0);
        _os.write(vtPhoto, 1);
    }

    static stEvent cache_event;

    /**
     * Shared example list, reused by every instance once the first readFrom has created it.
     */
    static ArrayList<stEventPhoto> cache_vtPhoto;

    public void readFrom(JceInputStream _is) {
        if (null == cache_event) {
            cache_event = new stEvent();
        }
        this.event = (stEvent) _is.read(cache_event, 0, true);
        if (null == cache_vtPhoto) {
            cache_vtPhoto = new ArrayList<stEventPhoto>();
            // The single blank stEventPhoto gives the stream a sample element to decode each list
            // item as.
            stEventPhoto _tmp_cache_vtPhoto_0 = new stEventPhoto();
            cache_vtPhoto.add(_tmp_cache_vtPhoto_0);
        }
        // Tag 1 is required, so a response without the photo list fails to decode.
        this.vtPhoto = (ArrayList<stEventPhoto>) _is.read(cache_vtPhoto, 1,
                true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(event, "event");
        _ds.display(vtPhoto, "vtPhoto");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.event, true);
        // The list is the last field, so it passes false and no separator is added after it.
        _ds.displaySimple(this.vtPhoto, false);
    }

}
