/*
 * Holds a nine-field response and round-trips it through the Jce tagged format. writeTo emits tags
 * 0 to 8 in order, and readFrom reads the fields back by the same tags. Tags 0 to 6, including the
 * photos list, are required on read, while vec_index and iTotal at tags 7 and 8 are optional.
 * Decoding the nested header and the list relies on static prototype objects, built on the first
 * read and shared by all instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stListPhotoByOneRsp extends JceStruct implements Cloneable {
    public stRspComm rspComm = null;
    public int ret = 0;
    public String msg = "";
    public int index = 0;
    public long left_finish = 0;
    public long right_finish = 0;
    /**
     * Raw ArrayList. readFrom fills it with stUppPhoto elements decoded from tag 6, but with the
     * raw type, callers must cast each element themselves.
     */
    public java.util.ArrayList photos = null;
    public int vec_index = 0;
    public int iTotal = 0;

    public String className() {
        return "upp.stListPhotoByOneRsp";
    }

    public String fullClassName() {
        return "upp.stListPhotoByOneRsp";
    }

    public stListPhotoByOneRsp() {
    }

    /**
     * Assigns all nine fields in tag order. The photos list reference is stored as passed, so the
     * caller and this object share the same list.
     */
    public stListPhotoByOneRsp(stRspComm rspComm, int ret, String msg, int index, long left_finish, long right_finish, java.util.ArrayList photos, int vec_index, int iTotal) {
        this.rspComm = rspComm;
        this.ret = ret;
        this.msg = msg;
        this.index = index;
        this.left_finish = left_finish;
        this.right_finish = right_finish;
        this.photos = photos;
        this.vec_index = vec_index;
        this.iTotal = iTotal;
    }

    public stRspComm getRspComm() {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm) {
        this.rspComm = rspComm;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getLeft_finish() {
        return left_finish;
    }

    public void setLeft_finish(long left_finish) {
        this.left_finish = left_finish;
    }

    public long getRight_finish() {
        return right_finish;
    }

    public void setRight_finish(long right_finish) {
        this.right_finish = right_finish;
    }

    public java.util.ArrayList getPhotos() {
        return photos;
    }

    public void setPhotos(java.util.ArrayList photos) {
        this.photos = photos;
    }

    public int getVec_index() {
        return vec_index;
    }

    public void setVec_index(int vec_index) {
        this.vec_index = vec_index;
    }

    public int getITotal() {
        return iTotal;
    }

    public void setITotal(int iTotal) {
        this.iTotal = iTotal;
    }

    /**
     * A null argument gives false. Otherwise JceUtil.equals compares the fields in tag order, with
     * photos compared as a whole list at tag 6.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stListPhotoByOneRsp t = (stListPhotoByOneRsp) o;
        return (
                JceUtil.equals(this.rspComm, t.rspComm) &&
                        JceUtil.equals(this.ret, t.ret) &&
                        JceUtil.equals(this.msg, t.msg) &&
                        JceUtil.equals(this.index, t.index) &&
                        JceUtil.equals(this.left_finish, t.left_finish) &&
                        JceUtil.equals(this.right_finish, t.right_finish) &&
                        JceUtil.equals(this.photos, t.photos) &&
                        JceUtil.equals(this.vec_index, t.vec_index) &&
                        JceUtil.equals(this.iTotal, t.iTotal)
        );
    }

    /**
     * Prints a stack trace from a caught exception and returns 0, so every instance has the same
     * hash value.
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
     * Delegates to super.clone(). If the unexpected catch branch ran with assertions off, the
     * result would be null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should not happen
        }
        return o;
    }


    /**
     * Writes all nine tags in order with no null checks, unlike the url check in
     * stListPhotoByOneReq.writeTo.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(rspComm, 0);
        _os.write(ret, 1);
        _os.write(msg, 2);
        _os.write(index, 3);
        _os.write(left_finish, 4);
        _os.write(right_finish, 5);
        _os.write(photos, 6);
        _os.write(vec_index, 7);
        _os.write(iTotal, 8);
    }

    /**
     * Static prototype giving the stream the struct type for tag 0. It is created on the first
     * readFrom and reused afterwards.
     */
    static stRspComm cache_rspComm;
    /**
     * Static prototype list for tag 6. Its single stUppPhoto entry tells the stream which element
     * type to decode.
     */
    static java.util.ArrayList cache_photos;

    public void readFrom(JceInputStream _is) {
        if (null == cache_rspComm) {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
        // ret, msg, index and both finish values at tags 1 to 5 are all required, so a message
        // missing any of them fails to decode.
        this.ret = _is.read(ret, 1, true);
        this.msg = _is.readString(2, true);
        this.index = _is.read(index, 3, true);
        this.left_finish = _is.read(left_finish, 4, true);
        this.right_finish = _is.read(right_finish, 5, true);
        // The prototype is given exactly one element because the stream takes the list's element
        // type from its first entry.
        if (null == cache_photos) {
            cache_photos = new ArrayList<stUppPhoto>();
            stUppPhoto stUppPhoto = new stUppPhoto();
            cache_photos.add(stUppPhoto);
        }
        // photos is required, and the cast turns the general object returned by read back into an
        // ArrayList.
        this.photos = (java.util.ArrayList) _is.read(cache_photos, 6, true);
        // vec_index and iTotal are optional. Passing their current values makes those values the
        // result when tags 7 and 8 are absent.
        this.vec_index = _is.read(vec_index, 7, false);
        this.iTotal = _is.read(iTotal, 8, false);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(ret, "ret");
        _ds.display(msg, "msg");
        _ds.display(index, "index");
        _ds.display(left_finish, "left_finish");
        _ds.display(right_finish, "right_finish");
        _ds.display(photos, "photos");
        _ds.display(vec_index, "vec_index");
        _ds.display(iTotal, "iTotal");
    }


    /**
     * Appends the values without labels. Only the last value, iTotal, passes false, so no
     * separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(msg, true);
        _ds.displaySimple(index, true);
        _ds.displaySimple(left_finish, true);
        _ds.displaySimple(right_finish, true);
        _ds.displaySimple(photos, true);
        _ds.displaySimple(vec_index, true);
        _ds.displaySimple(iTotal, false);
    }

}
