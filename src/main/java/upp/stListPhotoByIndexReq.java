/*
 * Describes a request to list an album's photos as a Jce struct with seven fields under tags 0 to
 * 6 in declaration order. writeTo encodes each field under its tag, and readFrom reads every tag
 * back as required, so a stream that lacks any of them fails. The display methods format the same
 * fields for text output, and the accessors only expose the public fields.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stListPhotoByIndexReq extends JceStruct implements Cloneable
{
    /**
     * Null until it is set or decoded, while the string field starts empty.
     */
    public stReqComm reqComm = null;
    public String sAlbumId = "";
    public long iStart = 0L;
    public long iNum = 0L;
    public long iSortType = 0L;
    public long iGetCommentCnt = 0L;
    /**
     * Held as an int under tag 6; unlike the optional last field of the batch request, readFrom
     * reads it as required.
     */
    public int iClientIP = 0;

    public String className()
    {
        return "upp.stListPhotoByIndexReq";
    }

    public String fullClassName()
    {
        return "upp.stListPhotoByIndexReq";
    }

    public stListPhotoByIndexReq()
    {
    }

    public stListPhotoByIndexReq(stReqComm reqComm, String sAlbumId, long iStart, long iNum, long iSortType, long iGetCommentCnt, int iClientIP)
    {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.iStart = iStart;
        this.iNum = iNum;
        this.iSortType = iSortType;
        this.iGetCommentCnt = iGetCommentCnt;
        this.iClientIP = iClientIP;
    }

    public stReqComm getReqComm()
    {
        return this.reqComm;
    }

    public void setReqComm(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    public String getSAlbumId()
    {
        return this.sAlbumId;
    }

    public void setSAlbumId(String sAlbumId)
    {
        this.sAlbumId = sAlbumId;
    }

    public long getIStart()
    {
        return this.iStart;
    }

    public void setIStart(long iStart)
    {
        this.iStart = iStart;
    }

    public long getINum()
    {
        return this.iNum;
    }

    public void setINum(long iNum)
    {
        this.iNum = iNum;
    }

    public long getISortType()
    {
        return this.iSortType;
    }

    public void setISortType(long iSortType)
    {
        this.iSortType = iSortType;
    }

    public long getIGetCommentCnt()
    {
        return this.iGetCommentCnt;
    }

    public void setIGetCommentCnt(long iGetCommentCnt)
    {
        this.iGetCommentCnt = iGetCommentCnt;
    }

    public int getIClientIP()
    {
        return this.iClientIP;
    }

    public void setIClientIP(int iClientIP)
    {
        this.iClientIP = iClientIP;
    }

    /**
     * Casts the argument to this class and requires all seven fields to match through
     * JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            stListPhotoByIndexReq req = (stListPhotoByIndexReq)o;
            if ((JceUtil.equals(this.reqComm, req.reqComm)) && (JceUtil.equals(this.sAlbumId, req.sAlbumId)) && (JceUtil.equals(this.iStart, req.iStart)) && (JceUtil.equals(this.iNum, req.iNum)) && (JceUtil.equals(this.iSortType, req.iSortType)) && (JceUtil.equals(this.iGetCommentCnt, req.iGetCommentCnt)) && (JceUtil.equals(this.iClientIP, req.iClientIP)))
                return true;
        }
        return false;
    }

    /**
     * Prints a stack trace every time and returns 0, giving every instance the same hash.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses super.clone; if cloning fails, the assert has effect only with assertions enabled, and
     * otherwise null is returned.
     */
    public Object clone()
    {
        Object cloned = null;
        try
        {
            cloned = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return cloned;
    }

    /**
     * The tag numbers written here must equal those in readFrom, since decoding matches fields by
     * tag, not by position.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.reqComm, 0);
        stream.write(this.sAlbumId, 1);
        stream.write(this.iStart, 2);
        stream.write(this.iNum, 3);
        stream.write(this.iSortType, 4);
        stream.write(this.iGetCommentCnt, 5);
        stream.write(this.iClientIP, 6);
    }

    /**
     * Static struct prototype, created once on the first read and shared by all instances, telling
     * the stream what type tag 0 holds.
     */
    static stReqComm cache_reqComm;
    public void readFrom(JceInputStream stream)
    {
        if (cache_reqComm == null)
            cache_reqComm = new stReqComm();
        this.reqComm = ((stReqComm)stream.read(cache_reqComm, 0, true));
        this.sAlbumId = stream.readString(1, true);
        this.iStart = stream.read(this.iStart, 2, true);
        this.iNum = stream.read(this.iNum, 3, true);
        this.iSortType = stream.read(this.iSortType, 4, true);
        this.iGetCommentCnt = stream.read(this.iGetCommentCnt, 5, true);
        // Required like tags 0 to 5, so a stream without tag 6 is rejected instead of leaving
        // iClientIP at 0.
        this.iClientIP = stream.read(this.iClientIP, 6, true);
    }

    /**
     * Appends each field's name and value at the given indent level through one JceDisplayer.
     */
    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.reqComm, "reqComm");
        displayer.display(this.sAlbumId, "sAlbumId");
        displayer.display(this.iStart, "iStart");
        displayer.display(this.iNum, "iNum");
        displayer.display(this.iSortType, "iSortType");
        displayer.display(this.iGetCommentCnt, "iGetCommentCnt");
        displayer.display(this.iClientIP, "iClientIP");
    }

    /**
     * Same values without names; the final false suppresses the separator after the last one.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.reqComm, true);
        displayer.displaySimple(this.sAlbumId, true);
        displayer.displaySimple(this.iStart, true);
        displayer.displaySimple(this.iNum, true);
        displayer.displaySimple(this.iSortType, true);
        displayer.displaySimple(this.iGetCommentCnt, true);
        displayer.displaySimple(this.iClientIP, false);
    }
}
