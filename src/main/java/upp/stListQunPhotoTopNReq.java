/*
 * Request for a ranked slice of an album's photos, carrying a common request header, an album id,
 * start, count, sort type, timestamp and a force flag. Callers fill the public fields or setters,
 * writeTo encodes them under JCE tags 0 to 6, and readFrom decodes the same tags back into this
 * instance. Tags 0 to 5 must be present when decoding, while tag 6 is optional. The tag number
 * each field uses in writeTo must match the number in readFrom.
 */
package upp;

public final class stListQunPhotoTopNReq extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    /**
     * Defaults are a null header, an empty album id, zero numbers and false, so an unfilled
     * request never holds a null album id string.
     */
    public stListQunPhotoTopNReq() {
        reqComm = null;
        sAlbumId = "";
        iStart = 0L;
        iNum = 0L;
        iSortType = 0L;
        iTimestamp = 0L;
        bForceList = false;
    }

    public stListQunPhotoTopNReq(stReqComm reqComm, String sAlbumId, long iStart, long iNum, long iSortType, 
            long iTimestamp, boolean bForceList)
    {
        // Every field is first reset to the same defaults as the no-argument constructor and then
        // replaced by the arguments, which are stored as given with no range or null checks.
        this.reqComm = null;
        this.sAlbumId = "";
        this.iStart = 0L;
        this.iNum = 0L;
        this.iSortType = 0L;
        this.iTimestamp = 0L;
        this.bForceList = false;
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.iStart = iStart;
        this.iNum = iNum;
        this.iSortType = iSortType;
        this.iTimestamp = iTimestamp;
        this.bForceList = bForceList;
    }

    /**
     * className and fullClassName both return the same package-qualified name.
     */
    public String className()
    {
        return "upp.stListQunPhotoTopNReq";
    }

    public String fullClassName()
    {
        return "upp.stListQunPhotoTopNReq";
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

    public long getIStart()
    {
        return iStart;
    }

    public void setIStart(long iStart)
    {
        this.iStart = iStart;
    }

    public long getINum()
    {
        return iNum;
    }

    public void setINum(long iNum)
    {
        this.iNum = iNum;
    }

    public long getISortType()
    {
        return iSortType;
    }

    public void setISortType(long iSortType)
    {
        this.iSortType = iSortType;
    }

    public long getITimestamp()
    {
        return iTimestamp;
    }

    public void setITimestamp(long iTimestamp)
    {
        this.iTimestamp = iTimestamp;
    }

    public boolean getBForceList()
    {
        return bForceList;
    }

    public void setBForceList(boolean bForceList)
    {
        this.bForceList = bForceList;
    }

    public boolean equals(Object o)
    {
        // Null gives false; otherwise all seven fields are compared pairwise through
        // JceUtil.equals, and the chain stops at the first mismatch.
        if(o == null) {
            return false;
        } else {
            stListQunPhotoTopNReq t = (stListQunPhotoTopNReq)o;
            return com.qq.taf.jce.JceUtil.equals(reqComm, t.reqComm) && com.qq.taf.jce.JceUtil.equals(sAlbumId, t.sAlbumId) && com.qq.taf.jce.JceUtil.equals(iStart, t.iStart) && com.qq.taf.jce.JceUtil.equals(iNum, t.iNum) && com.qq.taf.jce.JceUtil.equals(iSortType, t.iSortType) && com.qq.taf.jce.JceUtil.equals(iTimestamp, t.iTimestamp) && com.qq.taf.jce.JceUtil.equals(bForceList, t.bForceList);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException, the assertion
     * fires when assertions are enabled, and otherwise the method returns null.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // Tags 0 to 6 follow field order and must stay identical to the tags readFrom uses, or
        // encoded requests stop decoding into the right fields.
        _os.write(reqComm, 0);
        _os.write(sAlbumId, 1);
        _os.write(iStart, 2);
        _os.write(iNum, 3);
        _os.write(iSortType, 4);
        _os.write(iTimestamp, 5);
        _os.write(bForceList, 6);
    }

    /**
     * Prototype handed to the input stream so it knows which struct type to build for tag 0. It is
     * created lazily on the first readFrom and shared by all instances.
     */
    static stReqComm cache_reqComm;

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        if(cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        // Tags 0 to 5 are read as required, so a message that lacks any of them fails to decode
        // instead of leaving a default.
        reqComm = (stReqComm)_is.read(cache_reqComm, 0, true);
        sAlbumId = _is.readString(1, true);
        // Each long read passes the field's current value, which gives the stream the expected
        // type and the fallback it returns when an optional tag is absent.
        iStart = _is.read(iStart, 2, true);
        iNum = _is.read(iNum, 3, true);
        iSortType = _is.read(iSortType, 4, true);
        iTimestamp = _is.read(iTimestamp, 5, true);
        // Tag 6 is optional. When it is missing, bForceList keeps its current value, which is
        // false after the no-argument constructor.
        bForceList = _is.read(bForceList, 6, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        // Writes each field with its name at the given indent level, in tag order.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(iStart, "iStart");
        _ds.display(iNum, "iNum");
        _ds.display(iSortType, "iSortType");
        _ds.display(iTimestamp, "iTimestamp");
        _ds.display(bForceList, "bForceList");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Every field except the last passes true so a separator follows it. bForceList passes
        // false, so the output ends without one.
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(sAlbumId, true);
        _ds.displaySimple(iStart, true);
        _ds.displaySimple(iNum, true);
        _ds.displaySimple(iSortType, true);
        _ds.displaySimple(iTimestamp, true);
        _ds.displaySimple(bForceList, false);
    }

    /**
     * Public fields are read and written directly by the codec, equality and display methods; the
     * getters and setters only wrap them.
     */
    public stReqComm reqComm;
    public String sAlbumId;
    public long iStart;
    public long iNum;
    public long iSortType;
    public long iTimestamp;
    public boolean bForceList;
}
