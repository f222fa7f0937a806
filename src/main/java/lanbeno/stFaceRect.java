/*
 * Describes a rectangle by its left, right, top and bottom edges plus a confidence value, all
 * longs, and serializes them under JCE tags 0 through 4 in declaration order. The stream
 * identifies each value by its tag, not by its position, so writeTo and readFrom must give every
 * field the same tag. On read the four edges are required and confidence is optional. display
 * prints each value with its field name, while displaySimple prints the values alone.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stFaceRect extends JceStruct implements Cloneable {

    /**
     * The edges have no unit or range check here; any long is stored and written unchanged.
     */
    public long left = 0L;

    public long right = 0L;

    public long top = 0L;

    public long bottom = 0L;

    /**
     * Written under tag 4, the only tag readFrom treats as optional.
     */
    public long confidence = 0L;

    public String className() {
        return "lanbeno.stFaceRect";
    }

    public String fullClassName() {
        return "lanbeno.stFaceRect";
    }

    public stFaceRect() {
    }

    public stFaceRect(long left, long right, long top, long bottom, long confidence) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.confidence = confidence;
    }

    public long getLeft() {
        return left;
    }

    public void setLeft(long left) {
        this.left = left;
    }

    public long getRight() {
        return right;
    }

    public void setRight(long right) {
        this.right = right;
    }

    public long getTop() {
        return top;
    }

    public void setTop(long top) {
        this.top = top;
    }

    public long getBottom() {
        return bottom;
    }

    public void setBottom(long bottom) {
        this.bottom = bottom;
    }

    public long getConfidence() {
        return confidence;
    }

    public void setConfidence(long confidence) {
        this.confidence = confidence;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stFaceRect other = (stFaceRect) o;
        return (
               JceUtil.equals(this.left, other.left)
            && JceUtil.equals(this.right, other.right)
            && JceUtil.equals(this.top, other.top)
            && JceUtil.equals(this.bottom, other.bottom)
            && JceUtil.equals(this.confidence, other.confidence)
        );
    }

    /**
     * Gives 0 for every rectangle after printing the stack trace of an exception it throws and
     * catches itself, so rectangles that compare equal always share a hash.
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

    /**
     * Tag numbers must match readFrom; for example, swapping tags 0 and 1 here would make a reader
     * store the right edge in left.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(left, 0);
        _os.write(right, 1);
        _os.write(top, 2);
        _os.write(bottom, 3);
        _os.write(confidence, 4);
    }

    /**
     * Each read passes the field's current value, which sets the type to decode; for optional
     * confidence it is also what remains when tag 4 is absent, so a fresh instance read from a
     * four-tag stream keeps confidence 0.
     */
    public void readFrom(JceInputStream _is) {
        left = (long) _is.read(left, 0, true);
        right = (long) _is.read(right, 1, true);
        top = (long) _is.read(top, 2, true);
        bottom = (long) _is.read(bottom, 3, true);
        confidence = (long) _is.read(confidence, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(left, "left");
        _ds.display(right, "right");
        _ds.display(top, "top");
        _ds.display(bottom, "bottom");
        _ds.display(confidence, "confidence");
    }

    /**
     * The flag is true on every field except confidence, the last one, so only the final value is
     * printed without a trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(left, true);
        _ds.displaySimple(right, true);
        _ds.displaySimple(top, true);
        _ds.displaySimple(bottom, true);
        _ds.displaySimple(confidence, false);
    }
}
