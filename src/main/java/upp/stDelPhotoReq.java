/*
 * Holds a request of eight tagged fields, 0 through 7: an stReqComm header, two strings, a string
 * list, then strings at tags 4, 5 and 7 and an int at tag 6. writeTo emits them in tag order and
 * readFrom reads them back by the same tags. Tags 0 to 2 are required on read and the rest are
 * optional. writeTo skips any optional reference field that is null. The no-argument constructor
 * leaves the header and list null but sets every string to empty and the int to 0, so a freshly
 * built request still writes its optional strings. The static cache_ samples are shared by all
 * instances and created lazily in readFrom.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stDelPhotoReq extends JceStruct implements Cloneable{
    /**
     * Type sample used to decode tag 0; it is created on the first readFrom and reused by every
     * instance afterwards.
     */
    static stReqComm cache_reqComm = null;

    public stReqComm getReqComm()
    {
        return this.reqComm;
    }

    public void setReqComm(stReqComm value)
    {
        this.reqComm = value;
    }

    public String getSAlbumId()
    {
        return this.sAlbumId;
    }

    public void setSAlbumId(String value)
    {
        this.sAlbumId = value;
    }

    public String getSPhotoId()
    {
        return this.sPhotoId;
    }

    public void setSPhotoId(String value)
    {
        this.sPhotoId = value;
    }

    /**
     * Sample list holding one empty string so that tag 3 decodes as a list of strings.
     */
    static ArrayList cache_vecPhotoIds = null;

    public ArrayList getVecPhotoIds()
    {
        return this.vecPhotoIds;
    }

    public void setVecPhotoIds(ArrayList value)
    {
        this.vecPhotoIds = value;
    }

    public String getSBatchId()
    {
        return this.sBatchId;
    }

    public void setSBatchId(String value)
    {
        this.sBatchId = value;
    }

    public String getSGrpSign()
    {
        return this.sGrpSign;
    }

    public void setSGrpSign(String value)
    {
        this.sGrpSign = value;
    }

    public int getIDelType()
    {
        return this.iDelType;
    }

    public void setIDelType(int value)
    {
        this.iDelType = value;
    }

    public String getSFeedId()
    {
        return this.sFeedId;
    }

    public void setSFeedId(String value)
    {
        this.sFeedId = value;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if (o == null)
            return ret;
        stDelPhotoReq other = (stDelPhotoReq)o;
        // Compares all eight fields in tag order with JceUtil.equals, stopping at the first
        // mismatch.
        ret =  JceUtil.equals(this.reqComm, other.reqComm) 
                        &&  JceUtil.equals(this.sAlbumId, other.sAlbumId) 
                        &&  JceUtil.equals(this.sPhotoId, other.sPhotoId) 
                        &&  JceUtil.equals(this.vecPhotoIds, other.vecPhotoIds) 
                        &&  JceUtil.equals(this.sBatchId, other.sBatchId) 
                        &&  JceUtil.equals(this.sGrpSign, other.sGrpSign) 
                        &&  JceUtil.equals(this.iDelType, other.iDelType) 
                        &&  JceUtil.equals(this.sFeedId, other.sFeedId);

        return ret;
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 to 2 are written unconditionally because readFrom requires them; dropping any of
        // them would make the output unreadable by this class.
        _os.write(this.reqComm, 0);
        _os.write(this.sAlbumId, 1);
        _os.write(this.sPhotoId, 2);
        // A null optional reference is skipped, so that tag is absent from the output rather than
        // encoded as empty; an empty string, as set by the constructor, is still written.
        if(this.vecPhotoIds != null ){                         
            _os.write(this.vecPhotoIds, 3);

        }
        if(this.sBatchId != null ){                         
            _os.write(this.sBatchId, 4);

        }
        if(this.sGrpSign != null ){                         
            _os.write(this.sGrpSign, 5);

        }
        // A primitive has no null state, so tag 6 is always written, including the default 0.
        _os.write(this.iDelType, 6);
        if(this.sFeedId != null ){                         
            _os.write(this.sFeedId, 7);

        }
    }

    public void readFrom(JceInputStream _is)
    {
        if(null == cache_reqComm){
                cache_reqComm =new stReqComm();
        }
         // The header and the strings at tags 1 and 2 are read as required.
         this.reqComm = (stReqComm) _is.read(cache_reqComm,0,true);
         this.sAlbumId = _is.readString(1,true);
         this.sPhotoId = _is.readString(2,true);
        // The shared list sample is built on the first call only; later reads reuse it.
        if(null == cache_vecPhotoIds){
                cache_vecPhotoIds =new ArrayList();
                cache_vecPhotoIds.add("");
        }
         this.vecPhotoIds = (ArrayList) _is.read(cache_vecPhotoIds,3,false);
         this.sBatchId = _is.readString(4,false);
         this.sGrpSign = _is.readString(5,false);
         // Passing the current iDelType as the default keeps that value when tag 6 is absent from
         // the input.
         this.iDelType = (int) _is.read(this.iDelType,6,false);
         this.sFeedId = _is.readString(7,false);
    }

        public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.sPhotoId, "sPhotoId");
        _ds.display(this.vecPhotoIds, "vecPhotoIds");
        _ds.display(this.sBatchId, "sBatchId");
        _ds.display(this.sGrpSign, "sGrpSign");
        _ds.display(this.iDelType, "iDelType");
        _ds.display(this.sFeedId, "sFeedId");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.sPhotoId, true);
        // Every field but the last passes true to get a separator after it.
        _ds.displaySimple(this.vecPhotoIds, true);
        _ds.displaySimple(this.sBatchId, true);
        _ds.displaySimple(this.sGrpSign, true);
        _ds.displaySimple(this.iDelType, true);
        _ds.displaySimple(this.sFeedId, false);
    }

    /**
     * Optional strings start as empty rather than null, so a default-built request writes them;
     * the header and list start null.
     */
    public stDelPhotoReq()
    {
        this.reqComm = null;
        this.sAlbumId = "";
        this.sPhotoId = "";
        this.vecPhotoIds = null;
        this.sBatchId = "";
        this.sGrpSign = "";
        this.iDelType = 0;
        this.sFeedId = "";
    }

    public String className()
    {
        return "upp.stDelPhotoReq";
    }

    public String fullClassName()
    {
        return "upp.stDelPhotoReq";
    }

    public stDelPhotoReq(stReqComm _reqComm, String _sAlbumId, String _sPhotoId, ArrayList _vecPhotoIds, String _sBatchId, String _sGrpSign, int _iDelType, String _sFeedId)
    {
        this.reqComm = _reqComm;
        this.sAlbumId = _sAlbumId;
        this.sPhotoId = _sPhotoId;
        this.vecPhotoIds = _vecPhotoIds;
        this.sBatchId = _sBatchId;
        this.sGrpSign = _sGrpSign;
        this.iDelType = _iDelType;
        this.sFeedId = _sFeedId;
    }

    public stReqComm reqComm;
    public String sAlbumId;
    public String sPhotoId;
    public ArrayList vecPhotoIds;
    public String sBatchId;
    public String sGrpSign;
    public int iDelType;
    public String sFeedId;
}
