/*
 * Holds a response message as a Jce struct with three fields: rspComm at tag 0, the long iTotal at
 * tag 1 and the list vecUppComment at tag 2. writeTo emits them in tag order, and readFrom reads
 * them back in the same order with all three marked required. Decoding relies on static prototypes
 * that are created on first use and shared by every instance. display and displaySimple print the
 * same three fields as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetCommentRsp extends JceStruct implements Cloneable{

    public stRspComm rspComm = null;
    public long iTotal = 0;
    /**
     * readFrom decodes this list as stUppComment elements, as set by the cache_vecUppComment
     * prototype.
     */
    public ArrayList vecUppComment = null;

    public String className() {
        return "upp.stGetCommentRsp";
    }

    public String fullClassName() {
        return "upp.stGetCommentRsp";
    }

    public stGetCommentRsp() {

    }

    public stGetCommentRsp(stRspComm rspComm, long iTotal, ArrayList vecUppComment) {
        this.rspComm = rspComm;
        this.iTotal = iTotal;
        this.vecUppComment = vecUppComment;
    }

    public stRspComm getRspComm() {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public long getITotal() {
        return iTotal;
    }

    public void setITotal(long iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList getVecUppComment() {
        return vecUppComment;
    }

    public void setVecUppComment(ArrayList vecUppComment) {
        this.vecUppComment = vecUppComment;
    }

    /**
     * Compares rspComm, iTotal and vecUppComment in that order through JceUtil.equals; a null
     * argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stGetCommentRsp t = (stGetCommentRsp) o;
        return (JceUtil.equals(this.rspComm, t.rspComm))
                && (JceUtil.equals(this.iTotal, t.iTotal))
                && (JceUtil.equals(this.vecUppComment, t.vecUppComment));
    }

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
            assert false; // impossible
        }
        return o;
    }

    /**
     * Prototype passed to JceInputStream.read so the stream knows to build a stRspComm for tag 0;
     * it is shared by all instances.
     */
    static stRspComm cache_rspComm;

    /**
     * After the first decode this holds one stUppComment, which makes the reader decode each entry
     * of the tag 2 list as that type.
     */
    static ArrayList cache_vecUppComment;

    public void writeTo(JceOutputStream _os) {
        _os.write(rspComm, 0);
        _os.write(iTotal, 1);
        _os.write(vecUppComment, 2);
    }

    /**
     * Reads tags 0, 1 and 2 in the order writeTo writes them, all required; iTotal's current value
     * is passed so the long form of read is chosen.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
        this.iTotal =  _is.read(iTotal, 1, true);
        if (cache_vecUppComment == null) {
            cache_vecUppComment = new ArrayList();
            stUppComment _elem = new stUppComment();
            cache_vecUppComment.add(_elem);
        }
        this.vecUppComment = (ArrayList) _is.read(cache_vecUppComment, 2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rspComm, "rspComm");
        _ds.display(this.iTotal, "iTotal");
        _ds.display(this.vecUppComment, "vecUppComment");
    }
    /**
     * Prints the values without names; the tail flag is false only for vecUppComment, the final
     * field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rspComm, true);
        _ds.displaySimple(this.iTotal, true);
        _ds.displaySimple(this.vecUppComment, false);

    }

}
