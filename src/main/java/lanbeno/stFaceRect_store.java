/*
 * Holds the same five-part rectangle as stFaceRect, four edges and a confidence, but stores each
 * part as a short. The parts go to JCE tags 0 through 4 in declaration order, and readFrom reads
 * the same tags back. Tags 0 to 3 are required on read and tag 4 is optional. equals compares all
 * five values, and the display methods print them in tag order.
 */
package lanbeno;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stFaceRect_store extends JceStruct implements Cloneable {

    /**
     * Each field holds only -32768 to 32767; a wider value narrowed by a cast wraps, so (short)
     * 40000 becomes -25536 before it ever reaches this class.
     */
    public short leftp = 0;

    public short rightp = 0;

    public short topp = 0;

    public short bottomp = 0;

    /**
     * Tag 4, optional on read.
     */
    public short confidence = 0;

    public String className() {
        return "lanbeno.stFaceRect_store";
    }

    public String fullClassName() {
        return "lanbeno.stFaceRect_store";
    }

    public stFaceRect_store() {
    }

    /**
     * Takes shorts directly, so a caller with long coordinates must narrow them first and is
     * responsible for keeping them within range.
     */
    public stFaceRect_store(short leftp, short rightp, short topp, short bottomp, short confidence) {
        this.leftp = leftp;
        this.rightp = rightp;
        this.topp = topp;
        this.bottomp = bottomp;
        this.confidence = confidence;
    }

    public short getLeftp() {
        return leftp;
    }

    public void setLeftp(short leftp) {
        this.leftp = leftp;
    }

    public short getRightp() {
        return rightp;
    }

    public void setRightp(short rightp) {
        this.rightp = rightp;
    }

    public short getTopp() {
        return topp;
    }

    public void setTopp(short topp) {
        this.topp = topp;
    }

    public short getBottomp() {
        return bottomp;
    }

    public void setBottomp(short bottomp) {
        this.bottomp = bottomp;
    }

    public short getConfidence() {
        return confidence;
    }

    public void setConfidence(short confidence) {
        this.confidence = confidence;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        stFaceRect_store other = (stFaceRect_store) o;
        return (
               JceUtil.equals(this.leftp, other.leftp)
            && JceUtil.equals(this.rightp, other.rightp)
            && JceUtil.equals(this.topp, other.topp)
            && JceUtil.equals(this.bottomp, other.bottomp)
            && JceUtil.equals(this.confidence, other.confidence)
        );
    }

    /**
     * Returns 0 for every instance after printing a stack trace for an exception it creates and
     * catches itself; objects that compare equal therefore always hash alike.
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
     * The tags and their order must stay in step with readFrom, or a reader will put values into
     * the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(leftp, 0);
        _os.write(rightp, 1);
        _os.write(topp, 2);
        _os.write(bottomp, 3);
        _os.write(confidence, 4);
    }

    /**
     * The value passed into each read sets the type to decode; for confidence it is also the
     * result when tag 4 is missing, so a new instance read from a stream without it keeps 0.
     */
    public void readFrom(JceInputStream _is) {
        leftp = (short) _is.read(leftp, 0, true);
        rightp = (short) _is.read(rightp, 1, true);
        topp = (short) _is.read(topp, 2, true);
        bottomp = (short) _is.read(bottomp, 3, true);
        confidence = (short) _is.read(confidence, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(leftp, "leftp");
        _ds.display(rightp, "rightp");
        _ds.display(topp, "topp");
        _ds.display(bottomp, "bottomp");
        _ds.display(confidence, "confidence");
    }

    /**
     * Passes false only for confidence, the last field, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(leftp, true);
        _ds.displaySimple(rightp, true);
        _ds.displaySimple(topp, true);
        _ds.displaySimple(bottomp, true);
        _ds.displaySimple(confidence, false);
    }
}
