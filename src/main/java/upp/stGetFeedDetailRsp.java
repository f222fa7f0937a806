/*
 * Holds a response message as a Jce struct: a stRspComm at tag 0, two lists at tags 1 and 2, a
 * string at tag 3 and two ints at tags 4 and 5. writeTo emits the six fields in tag order, and
 * readFrom reads them back in the same order with each one required. Decoding the header and both
 * lists relies on three static prototypes that are built on first use and shared across instances.
 * display and displaySimple render the fields in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetFeedDetailRsp extends JceStruct implements Cloneable{

    public stRspComm rspComm = null;
    /**
     * Decoded as stUppPhoto elements, as set by the cache_vecPhotos prototype.
     */
    public ArrayList vecPhotos = null;
    /**
     * Decoded as stUppComment elements, as set by the cache_vecComments prototype.
     */
    public ArrayList vecComments = null;
    public String sDesc = "";
    public int iTotalPhoto = 0;
    public int iTotalCmt = 0;

    public String className() {
        return "upp.stGetFeedDetailRsp";
    }

    public String fullClassName() {
        return "upp.stGetFeedDetailRsp";
    }

    public stGetFeedDetailRsp() {

    }

    public stGetFeedDetailRsp(stRspComm rspComm, ArrayList vecPhotos, ArrayList vecComments, String sDesc, int iTotalPhoto, int iTotalCmt) {
        this.rspComm = rspComm;
        this.vecPhotos = vecPhotos;
        this.vecComments = vecComments;
        this.sDesc = sDesc;
        this.iTotalPhoto = iTotalPhoto;
        this.iTotalCmt = iTotalCmt;
    }

    public stRspComm getRspComm() {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public ArrayList getVecPhotos() {
        return vecPhotos;
    }

    public void setVecPhotos(ArrayList vecPhotos) {
        this.vecPhotos = vecPhotos;
    }

    public ArrayList getVecComments() {
        return vecComments;
    }

    public void setVecComments(ArrayList vecComments) {
        this.vecComments = vecComments;
    }

    public String getSDesc() {
        return sDesc;
    }

    public void setSDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public int getITotalPhoto() {
        return iTotalPhoto;
    }

    public void setITotalPhoto(int iTotalPhoto) {
        this.iTotalPhoto = iTotalPhoto;
    }

    public int getITotalCmt() {
        return iTotalCmt;
    }

    public void setITotalCmt(int iTotalCmt) {
        this.iTotalCmt = iTotalCmt;
    }

    /**
     * Compares all six fields in tag order through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stGetFeedDetailRsp t = (stGetFeedDetailRsp) o;
        return (JceUtil.equals(this.rspComm, t.rspComm))
                && (JceUtil.equals(this.vecPhotos, t.vecPhotos))
                && (JceUtil.equals(this.vecComments, t.vecComments))
                && (JceUtil.equals(this.sDesc, t.sDesc))
                && (JceUtil.equals(this.iTotalPhoto, t.iTotalPhoto))
                && (JceUtil.equals(this.iTotalCmt, t.iTotalCmt));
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
     * Prototype that tells JceInputStream.read to build a stRspComm for tag 0; one instance is
     * shared by every stGetFeedDetailRsp.
     */
    static stRspComm cache_rspComm;

    /**
     * After the first decode this holds one stUppPhoto, which sets the element type of the tag 1
     * list.
     */
    static ArrayList cache_vecPhotos;

    /**
     * After the first decode this holds one stUppComment, which sets the element type of the tag 2
     * list.
     */
    static ArrayList cache_vecComments;

    /**
     * Writes the six fields in ascending tag order, 0 to 5, which is the order readFrom reads them
     * in.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(rspComm, 0);
        _os.write(vecPhotos, 1);
        _os.write(vecComments, 2);
        _os.write(sDesc, 3);
        _os.write(iTotalPhoto, 4);
        _os.write(iTotalCmt, 5);
    }

    /**
     * Reads tags 0 to 5 in the order writeTo writes them, all required.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
        // The two lists need separate prototypes because each sample element fixes a different
        // element type: stUppPhoto for tag 1 and stUppComment for tag 2.
        if (cache_vecPhotos == null) {
            cache_vecPhotos = new ArrayList();
            stUppPhoto _elem = new stUppPhoto();
            cache_vecPhotos.add(_elem);
        }
        this.vecPhotos = (ArrayList) _is.read(cache_vecPhotos, 1, true);
        if (cache_vecComments == null) {
            cache_vecComments = new ArrayList();
            stUppComment _elem = new stUppComment();
            cache_vecComments.add(_elem);
        }
        this.vecComments = (ArrayList) _is.read(cache_vecComments, 2, true);
        this.sDesc = _is.readString(3, true);
        // The current int values are passed only to select the int form of read; the decoded
        // results replace them.
        this.iTotalPhoto =  _is.read(iTotalPhoto, 4, true);
        this.iTotalCmt =  _is.read(iTotalCmt, 5, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rspComm, "rspComm");
        _ds.display(this.vecPhotos, "vecPhotos");
        _ds.display(this.vecComments, "vecComments");
        _ds.display(this.sDesc, "sDesc");
        _ds.display(this.iTotalPhoto, "iTotalPhoto");
        _ds.display(this.iTotalCmt, "iTotalCmt");
    }
    /**
     * Prints values only; the tail flag is false just for iTotalCmt, the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rspComm, true);
        _ds.displaySimple(this.vecPhotos, true);
        _ds.displaySimple(this.vecComments, true);
        _ds.displaySimple(this.sDesc, true);
        _ds.displaySimple(this.iTotalPhoto, true);
        _ds.displaySimple(this.iTotalCmt, false);

    }

}
