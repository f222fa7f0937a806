/*
 * Holds a request of eight tagged fields: an stReqComm header at tag 0, strings at tags 1, 2, 4
 * and 6, longs at tags 3 and 7, and an int at tag 5. writeTo emits them in tag order and readFrom
 * decodes them by the same tags. Tags 0 to 3 are required on read and tags 4 to 7 are optional. On
 * write, only the optional strings are skipped when null, while the numbers are always written.
 * The static header sample is shared by all instances and built on the first decode.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stDelReplyReq extends JceStruct implements Cloneable{
    /**
     * Type sample that lets the stream decode tag 0 as an stReqComm; it is created once and shared
     * by every instance.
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

    public String getSKey()
    {
        return this.sKey;
    }

    public void setSKey(String value)
    {
        this.sKey = value;
    }

    public String getSCommentId()
    {
        return this.sCommentId;
    }

    public void setSCommentId(String value)
    {
        this.sCommentId = value;
    }

    public long getIReplyId()
    {
        return this.iReplyId;
    }

    public void setIReplyId(long value)
    {
        this.iReplyId = value;
    }

    public String getSAlbumId()
    {
        return this.sAlbumId;
    }

    public void setSAlbumId(String value)
    {
        this.sAlbumId = value;
    }

    public int getICommentType()
    {
        return this.iCommentType;
    }

    public void setICommentType(int value)
    {
        this.iCommentType = value;
    }

    public String getSBatchId()
    {
        return this.sBatchId;
    }

    public void setSBatchId(String value)
    {
        this.sBatchId = value;
    }

    public long getIOwnerUin()
    {
        return this.iOwnerUin;
    }

    public void setIOwnerUin(long value)
    {
        this.iOwnerUin = value;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if (o == null)
            return ret;
        stDelReplyReq other = (stDelReplyReq)o;
        // Compares all eight fields in tag order with JceUtil.equals, which also covers the
        // primitive fields; evaluation stops at the first mismatch.
        ret =  JceUtil.equals(this.reqComm, other.reqComm) 
                        &&  JceUtil.equals(this.sKey, other.sKey) 
                        &&  JceUtil.equals(this.sCommentId, other.sCommentId) 
                        &&  JceUtil.equals(this.iReplyId, other.iReplyId) 
                        &&  JceUtil.equals(this.sAlbumId, other.sAlbumId) 
                        &&  JceUtil.equals(this.iCommentType, other.iCommentType) 
                        &&  JceUtil.equals(this.sBatchId, other.sBatchId) 
                        &&  JceUtil.equals(this.iOwnerUin, other.iOwnerUin);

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
        // Tags 0 to 3 are written unconditionally because readFrom requires them.
        _os.write(this.reqComm, 0);
        _os.write(this.sKey, 1);
        _os.write(this.sCommentId, 2);
        _os.write(this.iReplyId, 3);
        // The optional string at tag 4 is skipped when null, leaving the tag absent from the
        // output.
        if(this.sAlbumId != null ){                         
            _os.write(this.sAlbumId, 4);

        }
        // The int at tag 5 has no null state, so it is always written, 0 included.
        _os.write(this.iCommentType, 5);
        if(this.sBatchId != null ){                         
            _os.write(this.sBatchId, 6);

        }
        // The long at tag 7 is likewise always written, even when it is still 0.
        _os.write(this.iOwnerUin, 7);
    }

    public void readFrom(JceInputStream _is)
    {
        if(null == cache_reqComm){
                cache_reqComm =new stReqComm();
        }
         // The header and tags 1 to 3 are read as required.
         this.reqComm = (stReqComm) _is.read(cache_reqComm,0,true);
         this.sKey = _is.readString(1,true);
         this.sCommentId = _is.readString(2,true);
         // The current iReplyId is passed as the default value, but because the tag is required,
         // that default is not used to fill a gap.
         this.iReplyId = (long) _is.read(this.iReplyId,3,true);
         this.sAlbumId = _is.readString(4,false);
         // Passing the current iCommentType as the default keeps it unchanged when tag 5 is
         // missing from the input.
         this.iCommentType = (int) _is.read(this.iCommentType,5,false);
         this.sBatchId = _is.readString(6,false);
         // If tag 7 is absent, iOwnerUin keeps its current value, 0 for a default-built object.
         this.iOwnerUin = (long) _is.read(this.iOwnerUin,7,false);
    }

        public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.reqComm, "reqComm");
        _ds.display(this.sKey, "sKey");
        _ds.display(this.sCommentId, "sCommentId");
        _ds.display(this.iReplyId, "iReplyId");
        _ds.display(this.sAlbumId, "sAlbumId");
        _ds.display(this.iCommentType, "iCommentType");
        _ds.display(this.sBatchId, "sBatchId");
        _ds.display(this.iOwnerUin, "iOwnerUin");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.reqComm, true);
        _ds.displaySimple(this.sKey, true);
        _ds.displaySimple(this.sCommentId, true);
        _ds.displaySimple(this.iReplyId, true);
        _ds.displaySimple(this.sAlbumId, true);
        _ds.displaySimple(this.iCommentType, true);
        _ds.displaySimple(this.sBatchId, true);
        // Every field passes true for a separator except the last, which passes false.
        _ds.displaySimple(this.iOwnerUin, false);
    }

    /**
     * Strings start empty and numbers start at 0; only the header starts null.
     */
    public stDelReplyReq()
    {
        this.reqComm = null;
        this.sKey = "";
        this.sCommentId = "";
        this.iReplyId = 0;
        this.sAlbumId = "";
        this.iCommentType = 0;
        this.sBatchId = "";
        this.iOwnerUin = 0;
    }

    public String className()
    {
        return "upp.stDelReplyReq";
    }

    public String fullClassName()
    {
        return "upp.stDelReplyReq";
    }

    public stDelReplyReq(stReqComm _reqComm, String _sKey, String _sCommentId, long _iReplyId, String _sAlbumId, int _iCommentType, String _sBatchId, long _iOwnerUin)
    {
        this.reqComm = _reqComm;
        this.sKey = _sKey;
        this.sCommentId = _sCommentId;
        this.iReplyId = _iReplyId;
        this.sAlbumId = _sAlbumId;
        this.iCommentType = _iCommentType;
        this.sBatchId = _sBatchId;
        this.iOwnerUin = _iOwnerUin;
    }

    public stReqComm reqComm;
    public String sKey;
    public String sCommentId;
    public long iReplyId;
    public String sAlbumId;
    public int iCommentType;
    public String sBatchId;
    public long iOwnerUin;
}
