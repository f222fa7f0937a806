/*
 * Request struct that pairs a common request header with an album id, encoded as JCE tags 0 and 1.
 * The header is written unconditionally and required on read. The album id is optional: it is
 * skipped on write when null and read without being required.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stCheckPhotoLimitReq extends JceStruct
    implements Cloneable
{

    /**
     * Starts with no header and an empty album id.
     */
    public stCheckPhotoLimitReq()
    {
        reqComm = null;
        sAlbumId = "";
    }

    public stCheckPhotoLimitReq(stReqComm reqComm, String sAlbumId)
    {
        this.reqComm = null;
        this.sAlbumId = "";
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
    }

    public String className()
    {
        return "upp.stCheckPhotoLimitReq";
    }

    public String fullClassName()
    {
        return "upp.stCheckPhotoLimitReq";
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

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            stCheckPhotoLimitReq other = (stCheckPhotoLimitReq)o;
            return JceUtil.equals(reqComm, other.reqComm) && JceUtil.equals(sAlbumId, other.sAlbumId);
        }
    }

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
     * reqComm is written without a null check, unlike sAlbumId, which is left out of the encoding
     * when null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(reqComm, 0);
        if(sAlbumId != null)
            _os.write(sAlbumId, 1);
    }

    /**
     * Shared prototype handed to the stream so it knows which struct type to decode at tag 0. It
     * is created lazily on the first read and reused by every instance afterwards.
     */
    static stReqComm cache_reqComm;

    /**
     * Tag 0 must be present for the read to succeed, while tag 1 may be absent from the encoding.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_reqComm == null)
            cache_reqComm = new stReqComm();
        reqComm = (stReqComm)_is.read(cache_reqComm, 0, true);
        sAlbumId = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(sAlbumId, "sAlbumId");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(sAlbumId, false);
    }

    public stReqComm reqComm;
    public String sAlbumId;
}
