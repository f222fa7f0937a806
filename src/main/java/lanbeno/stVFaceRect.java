/*
 * Holds a list of stFaceRect values and serializes it under JCE tag 0. For decoding, readFrom
 * gives the stream a static sample list holding one empty stFaceRect, so each element is read back
 * as an stFaceRect through that class's own readFrom. The first call builds the sample and later
 * calls reuse it across every instance.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stVFaceRect extends JceStruct implements Cloneable {

    /**
     * Null until it is set or decoded; its elements are expected to be stFaceRect, which is the
     * type readFrom decodes.
     */
    public ArrayList vFaceRect = null;

    public String className() {
        return "lanbeno.stVFaceRect";
    }

    public String fullClassName() {
        return "lanbeno.stVFaceRect";
    }

    public stVFaceRect() {
    }

    public stVFaceRect(ArrayList vFaceRect) {
        this.vFaceRect = vFaceRect;
    }

    public ArrayList getVFaceRect() {
        return vFaceRect;
    }

    public void setVFaceRect(ArrayList vFaceRect) {
        this.vFaceRect = vFaceRect;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stVFaceRect other = (stVFaceRect) o;
        return (
               JceUtil.equals(this.vFaceRect, other.vFaceRect)
        );
    }

    /**
     * Returns 0 for every instance after printing a stack trace for an exception created and
     * caught inside, so equal lists always share a hash.
     */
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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(vFaceRect, 0);
    }

    /**
     * Shared by all instances; its single default stFaceRect only tells the decoder the element
     * type.
     */
    static ArrayList cache_vFaceRect;

    public void readFrom(JceInputStream _is) {
        if (cache_vFaceRect == null) {
            cache_vFaceRect = new ArrayList();
            stFaceRect _t0 = new stFaceRect();
            cache_vFaceRect.add(_t0);
        }
        // Tag 0 is required, and the decoded list replaces any list the field held before.
        vFaceRect = (ArrayList) _is.read(cache_vFaceRect, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vFaceRect, "vFaceRect");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vFaceRect, false);
    }
}
