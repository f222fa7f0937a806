/*
 * Holds a request made of a common request header, an album id string and a list of photo id
 * strings, encoded as a JCE struct under tags 0, 1 and 2. writeTo and readFrom use the same tag
 * numbers in the same order. readFrom draws its type templates from the static cache_ fields,
 * which it creates on first use and shares across all instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetMultiPhotosReq extends JceStruct implements Cloneable {

    public stReqComm reqComm = null;
    public String sAlbumId = "";
    public ArrayList sPhotoIds = null;

    public String className()
    {
        return "upp.stGetMultiPhotosReq";
    }

    public String fullClassName()
    {
        return "upp.stGetMultiPhotosReq";
    }

    public stGetMultiPhotosReq()
    {
    }

    public stGetMultiPhotosReq(stReqComm reqComm, String sAlbumId, ArrayList sPhotoIds)
    {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.sPhotoIds = sPhotoIds;
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    public String getSAlbumId()
    {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId)
    {
        this.sAlbumId = sAlbumId;
    }

    public ArrayList getSPhotoIds()
    {
        return sPhotoIds;
    }

    public void setSPhotoIds(ArrayList sPhotoIds)
    {
        this.sPhotoIds = sPhotoIds;
    }

    /**
     * Compares each field through JceUtil.equals and stops at the first difference. A null
     * argument returns false.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return false;
        stGetMultiPhotosReq _ex = (stGetMultiPhotosReq)o;
        if(!JceUtil.equals(reqComm, _ex.reqComm))
            return false;
        if(!JceUtil.equals(sAlbumId, _ex.sAlbumId))
            return false;
        if(!JceUtil.equals(sPhotoIds, _ex.sPhotoIds))
            return false;
        ret = true;
        return ret;
    }

    /**
     * Always returns 0 after printing a stack trace, so all instances share one hash code.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy, so the clone shares reqComm and the sPhotoIds list with this object.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * All three fields are written unconditionally in tag order 0, 1, 2.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(reqComm, 0);
        _os.write(sAlbumId, 1);
        _os.write(sPhotoIds, 2);
    }

    /**
     * Every tag is read as required, so all three must be present in the stream.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_reqComm == null)
        {
            cache_reqComm = new stReqComm();
        }
        reqComm = (stReqComm)_is.read(cache_reqComm, 0, true);
        sAlbumId = _is.readString(1, true);
        // One String element tells the reader that tag 2 is a list of strings. The list is built
        // once and kept for all later reads.
        if(cache_sPhotoIds == null)
        {
            cache_sPhotoIds = new ArrayList();
            String photoId = "";
            cache_sPhotoIds.add(photoId);
        }
        sPhotoIds = (ArrayList)_is.read(cache_sPhotoIds, 2, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(sPhotoIds, "sPhotoIds");
    }

    /**
     * The last field passes false as the trailing flag, the others pass true.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(sAlbumId, true);
        _ds.displaySimple(sPhotoIds, false);
    }

    /**
     * Static templates shared by every instance and created on the first readFrom.
     */
    static stReqComm cache_reqComm;
    static ArrayList cache_sPhotoIds;
}
