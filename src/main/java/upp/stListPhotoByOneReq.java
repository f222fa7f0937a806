/*
 * Holds a sixteen-field request and serializes it in the Jce tagged format. writeTo emits each
 * field under a fixed tag from 0 to 15, and readFrom reads the fields back by the same tags, so
 * the tag numbers in both methods must stay in step. Tags 0 to 7 are required on read and tags 8
 * to 15 are optional. display and displaySimple render the same fields in tag order as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stListPhotoByOneReq extends JceStruct implements Cloneable {
    /**
     * Nested common header, carried as tag 0. It starts as null, but readFrom requires tag 0 in
     * the stream and fills this field from it.
     */
    public stReqComm reqComm = null;
    /**
     * The string fields start as empty strings rather than null. url is the only field that
     * writeTo checks for null before writing.
     */
    public String albumid = "";
    public String lloc = "";
    /**
     * left and right are longs at tags 3 and 4, and readFrom requires both.
     */
    public long left = 0;
    public long right = 0;
    public String password = "";
    public int sort = 0;
    /**
     * At tag 7, this is the last field readFrom requires.
     */
    public int get_comment = 0;
    /**
     * At tag 8, this is the first of the optional fields. A stream may stop before it.
     */
    public long type = 0;
    public String url = "";
    public long in_charset = 0;
    public long out_charset = 0;
    public long password_cleartext = 0;
    public long batch_id = 0;
    public int get_poi = 0;
    public int get_pfinfo = 0;

    public String className() {
        return "upp.stListPhotoByOneReq";
    }

    public String fullClassName() {
        return "upp.stListPhotoByOneReq";
    }

    public stListPhotoByOneReq() {
    }

    /**
     * Assigns all sixteen fields in tag order with no checks. Objects and strings are stored
     * exactly as passed, including null.
     */
    public stListPhotoByOneReq(stReqComm reqComm, String albumid, String lloc, long left, long right, String password, int sort, int get_comment, long type, String url, long in_charset, long out_charset, long password_cleartext, long batch_id, int get_poi, int get_pfinfo) {
        this.reqComm = reqComm;
        this.albumid = albumid;
        this.lloc = lloc;
        this.left = left;
        this.right = right;
        this.password = password;
        this.sort = sort;
        this.get_comment = get_comment;
        this.type = type;
        this.url = url;
        this.in_charset = in_charset;
        this.out_charset = out_charset;
        this.password_cleartext = password_cleartext;
        this.batch_id = batch_id;
        this.get_poi = get_poi;
        this.get_pfinfo = get_pfinfo;
    }

    public stReqComm getReqComm() {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm) {
        this.reqComm = reqComm;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getLloc() {
        return lloc;
    }

    public void setLloc(String lloc) {
        this.lloc = lloc;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getGet_comment() {
        return get_comment;
    }

    public void setGet_comment(int get_comment) {
        this.get_comment = get_comment;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getIn_charset() {
        return in_charset;
    }

    public void setIn_charset(long in_charset) {
        this.in_charset = in_charset;
    }

    public long getOut_charset() {
        return out_charset;
    }

    public void setOut_charset(long out_charset) {
        this.out_charset = out_charset;
    }

    public long getPassword_cleartext() {
        return password_cleartext;
    }

    public void setPassword_cleartext(long password_cleartext) {
        this.password_cleartext = password_cleartext;
    }

    public long getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(long batch_id) {
        this.batch_id = batch_id;
    }

    public int getGet_poi() {
        return get_poi;
    }

    public void setGet_poi(int get_poi) {
        this.get_poi = get_poi;
    }

    public int getGet_pfinfo() {
        return get_pfinfo;
    }

    public void setGet_pfinfo(int get_pfinfo) {
        this.get_pfinfo = get_pfinfo;
    }

    /**
     * A null argument gives false. Otherwise JceUtil.equals compares the fields in tag order, and
     * the && chain stops at the first field that differs.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        stListPhotoByOneReq t = (stListPhotoByOneReq) o;
        return (
                JceUtil.equals(this.reqComm, t.reqComm) &&
                        JceUtil.equals(this.albumid, t.albumid) &&
                        JceUtil.equals(this.lloc, t.lloc) &&
                        JceUtil.equals(this.left, t.left) &&
                        JceUtil.equals(this.right, t.right) &&
                        JceUtil.equals(this.password, t.password) &&
                        JceUtil.equals(this.sort, t.sort) &&
                        JceUtil.equals(this.get_comment, t.get_comment) &&
                        JceUtil.equals(this.type, t.type) &&
                        JceUtil.equals(this.url, t.url) &&
                        JceUtil.equals(this.in_charset, t.in_charset) &&
                        JceUtil.equals(this.out_charset, t.out_charset) &&
                        JceUtil.equals(this.password_cleartext, t.password_cleartext) &&
                        JceUtil.equals(this.batch_id, t.batch_id) &&
                        JceUtil.equals(this.get_poi, t.get_poi) &&
                        JceUtil.equals(this.get_pfinfo, t.get_pfinfo)
        );
    }

    /**
     * Creates and at once catches an exception only to print its stack trace, then returns 0, so
     * every instance has the same hash value.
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
     * Delegates to super.clone(). The class implements Cloneable, so the catch branch is not
     * expected to run; if it did with assertions off, the method would return null.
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
     * Writes the fields in ascending tag order, 0 to 15. Tag 9 is left out entirely when url is
     * null, and readFrom accepts that because it treats tag 9 as optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(reqComm, 0);
        _os.write(albumid, 1);
        _os.write(lloc, 2);
        _os.write(left, 3);
        _os.write(right, 4);
        _os.write(password, 5);
        _os.write(sort, 6);
        _os.write(get_comment, 7);
        _os.write(type, 8);
        if (null != url) {
            _os.write(url, 9);
        }
        _os.write(in_charset, 10);
        _os.write(out_charset, 11);
        _os.write(password_cleartext, 12);
        _os.write(batch_id, 13);
        _os.write(get_poi, 14);
        _os.write(get_pfinfo, 15);
    }

    /**
     * Static prototype passed to _is.read to give the stream the struct type for tag 0. It is
     * created on the first readFrom and then shared by every instance.
     */
    static stReqComm cache_reqComm;

    public void readFrom(JceInputStream _is) {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        // The cast is needed because the stream's read returns a general struct type, not
        // stReqComm.
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        // Tags 1 to 7 are read as required, so a stream missing any of them makes the read fail
        // instead of keeping the defaults.
        this.albumid = _is.readString(1, true);
        this.lloc = _is.readString(2, true);
        // Each numeric read passes the field's current value. That value selects the type decoded
        // (long for left and int for sort) and is the fallback when an optional tag is absent.
        this.left = _is.read(left, 3, true);
        this.right = _is.read(right, 4, true);
        this.password = _is.readString(5, true);
        this.sort = _is.read(sort, 6, true);
        this.get_comment = _is.read(get_comment, 7, true);
        // From tag 8 onward every read is optional, so a message that ends after tag 7 still
        // decodes, and later fields keep the values passed in.
        this.type = _is.read(type, 8, false);
        // Tag 9 is optional here, which matches writeTo omitting it when url is null.
        this.url = _is.readString(9, false);
        this.in_charset = _is.read(in_charset, 10, false);
        this.out_charset = _is.read(out_charset, 11, false);
        this.password_cleartext = _is.read(password_cleartext, 12, false);
        this.batch_id = _is.read(batch_id, 13, false);
        this.get_poi = _is.read(get_poi, 14, false);
        this.get_pfinfo = _is.read(get_pfinfo, 15, false);
    }


    /**
     * Appends every field with its name label at indent level _level. The labels match the field
     * names, not the tag numbers.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(albumid, "albumid");
        _ds.display(lloc, "lloc");
        _ds.display(left, "left");
        _ds.display(right, "right");
        _ds.display(password, "password");
        _ds.display(sort, "sort");
        _ds.display(get_comment, "get_comment");
        _ds.display(type, "type");
        _ds.display(url, "url");
        _ds.display(in_charset, "in_charset");
        _ds.display(out_charset, "out_charset");
        _ds.display(password_cleartext, "password_cleartext");
        _ds.display(batch_id, "batch_id");
        _ds.display(get_poi, "get_poi");
        _ds.display(get_pfinfo, "get_pfinfo");
    }


    /**
     * Appends the values without labels in tag order. The trailing flag is true for every field
     * except the last, get_pfinfo, so the displayer adds a separator between values but not after
     * the final one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(albumid, true);
        _ds.displaySimple(lloc, true);
        _ds.displaySimple(left, true);
        _ds.displaySimple(right, true);
        _ds.displaySimple(password, true);
        _ds.displaySimple(sort, true);
        _ds.displaySimple(get_comment, true);
        _ds.displaySimple(type, true);
        _ds.displaySimple(url, true);
        _ds.displaySimple(in_charset, true);
        _ds.displaySimple(out_charset, true);
        _ds.displaySimple(password_cleartext, true);
        _ds.displaySimple(batch_id, true);
        _ds.displaySimple(get_poi, true);
        _ds.displaySimple(get_pfinfo, false);
    }

}
