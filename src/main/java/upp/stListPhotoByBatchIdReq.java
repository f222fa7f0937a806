/*
 * Describes a request to list photos of one batch inside an album as a Jce struct whose eight
 * fields map to tags 0 to 7 in declaration order. writeTo emits every field under its tag, and
 * readFrom decodes them back under the same numbers, so the two methods must always agree on each
 * field's tag. readFrom treats tags 0 to 6 as required and tag 7 as optional. The display methods
 * render the same fields as text, and the getters and setters only expose the public fields.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stListPhotoByBatchIdReq extends JceStruct implements Cloneable
{
    /**
     * Starts as null, unlike the string fields, which start empty; readFrom replaces it with a
     * freshly decoded header rather than filling an existing one.
     */
    public stReqComm reqComm = null;
    public String sAlbumId = "";
    public long iStart = 0L;
    public long iNum = 0L;
    public long iSortType = 0L;
    public long iGetCommentCnt = 0L;
    public String sBatchId = "";
    /**
     * This is the only field read as optional, so a stream without tag 7 leaves its previous
     * value, which is 0 for a new instance.
     */
    public int iUseDefaultAlbum = 0;

    public String className()
    {
        return "upp.stListPhotoByBatchIdReq";
    }

    public String fullClassName()
    {
        return "upp.stListPhotoByBatchIdReq";
    }

    public stListPhotoByBatchIdReq()
    {
    }

    public stListPhotoByBatchIdReq(stReqComm reqComm, String sAlbumId, long iStart, long iNum, long iSortType, long iGetCommentCnt, String sBatchId, int iUseDefaultAlbum)
    {
        this.reqComm = reqComm;
        this.sAlbumId = sAlbumId;
        this.iStart = iStart;
        this.iNum = iNum;
        this.iSortType = iSortType;
        this.iGetCommentCnt = iGetCommentCnt;
        this.sBatchId = sBatchId;
        this.iUseDefaultAlbum = iUseDefaultAlbum;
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

    public String getSBatchId()
    {
        return this.sBatchId;
    }

    public void setSBatchId(String sBatchId)
    {
        this.sBatchId = sBatchId;
    }

    public int getIUseDefaultAlbum()
    {
        return this.iUseDefaultAlbum;
    }

    public void setIUseDefaultAlbum(int iUseDefaultAlbum)
    {
        this.iUseDefaultAlbum = iUseDefaultAlbum;
    }

    /**
     * Casts the argument straight to this class and then compares all eight fields pairwise
     * through JceUtil.equals, so two requests are equal only when every field matches.
     */
    public boolean equals(Object o)
    {
        if (o != null)
        {
            stListPhotoByBatchIdReq req = (stListPhotoByBatchIdReq)o;
            if ((JceUtil.equals(this.reqComm, req.reqComm)) && (JceUtil.equals(this.sAlbumId, req.sAlbumId)) && (JceUtil.equals(this.iStart, req.iStart)) && (JceUtil.equals(this.iNum, req.iNum)) && (JceUtil.equals(this.iSortType, req.iSortType)) && (JceUtil.equals(this.iGetCommentCnt, req.iGetCommentCnt)) && (JceUtil.equals(this.sBatchId, req.sBatchId)) && (JceUtil.equals(this.iUseDefaultAlbum, req.iUseDefaultAlbum)))
                return true;
        }
        return false;
    }

    /**
     * Each call creates and prints an exception's stack trace and then returns 0, so every
     * instance reports the same hash value.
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
     * Delegates to super.clone; if that throws, the assert stops execution only when assertions
     * are enabled, and otherwise the method returns null.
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
     * The tag numbers and their order form the wire layout; changing a tag here without the same
     * change in readFrom makes encoded requests decode into the wrong fields.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.reqComm, 0);
        stream.write(this.sAlbumId, 1);
        stream.write(this.iStart, 2);
        stream.write(this.iNum, 3);
        stream.write(this.iSortType, 4);
        stream.write(this.iGetCommentCnt, 5);
        stream.write(this.sBatchId, 6);
        stream.write(this.iUseDefaultAlbum, 7);
    }

    /**
     * Static prototype shared by every instance, created once on the first readFrom; the stream
     * uses it only to learn which struct type to decode for tag 0.
     */
    static stReqComm cache_reqComm;
    public void readFrom(JceInputStream stream)
    {
        if (cache_reqComm == null)
            cache_reqComm = new stReqComm();
        // Passing true marks tag 0 as required, so a stream without a header fails the read
        // instead of keeping a default.
        this.reqComm = ((stReqComm)stream.read(cache_reqComm, 0, true));
        this.sAlbumId = stream.readString(1, true);
        this.iStart = stream.read(this.iStart, 2, true);
        this.iNum = stream.read(this.iNum, 3, true);
        this.iSortType = stream.read(this.iSortType, 4, true);
        this.iGetCommentCnt = stream.read(this.iGetCommentCnt, 5, true);
        this.sBatchId = stream.readString(6, true);
        this.iUseDefaultAlbum = stream.read(this.iUseDefaultAlbum, 7, false);
    }

    /**
     * Writes each field with its name at the given indent level through one JceDisplayer.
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
        displayer.display(this.sBatchId, "sBatchId");
        displayer.display(this.iUseDefaultAlbum, "iUseDefaultAlbum");
    }

    /**
     * Prints the same fields without names; the final false omits the separator after the last
     * value.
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
        displayer.displaySimple(this.sBatchId, true);
        displayer.displaySimple(this.iUseDefaultAlbum, false);
    }
}
