/*
 * Response to the top-N photo listing, encoded as a JCE struct under tags 0 to 4. It carries a
 * common response header, a total count, a timestamp, an album-updated flag and a list of
 * stUppPhoto entries. writeTo and readFrom use the same tag numbers, and decoding requires every
 * one of them, including the photo list. Static prototype objects tell the input stream which
 * struct and element types to build.
 */
package upp;

public final class stListQunPhotoTopNRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

    /**
     * bAlbumUpdated defaults to true, unlike the other fields, and vecUppPhoto starts null rather
     * than as an empty list.
     */
    public stListQunPhotoTopNRsp() {
        rspComm = null;
        iTotal = 0L;
        iTimestamp = 0L;
        bAlbumUpdated = true;
        vecUppPhoto = null;
    }

    /**
     * The raw ArrayList is stored as given. Its elements should be stUppPhoto to match the
     * prototype readFrom decodes with.
     */
    public stListQunPhotoTopNRsp(stRspComm rspComm, long iTotal, long iTimestamp, boolean bAlbumUpdated, 
            java.util.ArrayList vecUppPhoto)
    {
        this.rspComm = null;
        this.iTotal = 0L;
        this.iTimestamp = 0L;
        this.bAlbumUpdated = true;
        this.vecUppPhoto = null;
        this.rspComm = rspComm;
        this.iTotal = iTotal;
        this.iTimestamp = iTimestamp;
        this.bAlbumUpdated = bAlbumUpdated;
        this.vecUppPhoto = vecUppPhoto;
    }

    public String className()
    {
        return "upp.stListQunPhotoTopNRsp";
    }

    public String fullClassName()
    {
        return "upp.stListQunPhotoTopNRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public long getITotal()
    {
        return iTotal;
    }

    public void setITotal(long iTotal)
    {
        this.iTotal = iTotal;
    }

    public long getITimestamp()
    {
        return iTimestamp;
    }

    public void setITimestamp(long iTimestamp)
    {
        this.iTimestamp = iTimestamp;
    }

    public boolean getBAlbumUpdated()
    {
        return bAlbumUpdated;
    }

    public void setBAlbumUpdated(boolean bAlbumUpdated)
    {
        this.bAlbumUpdated = bAlbumUpdated;
    }

    public java.util.ArrayList getVecUppPhoto()
    {
        return vecUppPhoto;
    }

    public void setVecUppPhoto(java.util.ArrayList vecUppPhoto)
    {
        this.vecUppPhoto = vecUppPhoto;
    }

    public boolean equals(Object o)
    {
        // Null gives false; otherwise all five fields are compared through JceUtil.equals,
        // including the photo list.
        if(o == null) {
            return false;
        } else {
            stListQunPhotoTopNRsp t = (stListQunPhotoTopNRsp)o;
            return com.qq.taf.jce.JceUtil.equals(rspComm, t.rspComm) && com.qq.taf.jce.JceUtil.equals(iTotal, t.iTotal) && com.qq.taf.jce.JceUtil.equals(iTimestamp, t.iTimestamp) && com.qq.taf.jce.JceUtil.equals(bAlbumUpdated, t.bAlbumUpdated) && com.qq.taf.jce.JceUtil.equals(vecUppPhoto, t.vecUppPhoto);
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
        // Tags 0 to 4 are written in the same order and with the same numbers that readFrom
        // expects.
        _os.write(rspComm, 0);
        _os.write(iTotal, 1);
        _os.write(iTimestamp, 2);
        _os.write(bAlbumUpdated, 3);
        _os.write(vecUppPhoto, 4);
    }

    static stRspComm cache_rspComm;
    /**
     * Prototype list whose single stUppPhoto element gives the decoder the type to build for each
     * entry at tag 4.
     */
    static java.util.ArrayList cache_vecUppPhoto;

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        if(cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        rspComm = (stRspComm)_is.read(cache_rspComm, 0, true);
        iTotal = _is.read(iTotal, 1, true);
        iTimestamp = _is.read(iTimestamp, 2, true);
        // bAlbumUpdated is required on decode, so its true default only matters for instances
        // built locally, not for decoded ones.
        bAlbumUpdated = _is.read(bAlbumUpdated, 3, true);
        // The prototype list is built once on first use and then shared by every instance of this
        // class.
        if(cache_vecUppPhoto == null)
        {
            cache_vecUppPhoto = new java.util.ArrayList();
            stUppPhoto photo = new stUppPhoto();
            cache_vecUppPhoto.add(photo);
        }
        // The stream returns a plain object, so the cast is needed before the decoded list
        // replaces vecUppPhoto.
        vecUppPhoto = (java.util.ArrayList)_is.read(cache_vecUppPhoto, 4, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        // Prints each field with its name at the given indent level, in tag order.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(iTotal, "iTotal");
        _ds.display(iTimestamp, "iTimestamp");
        _ds.display(bAlbumUpdated, "bAlbumUpdated");
        _ds.display(vecUppPhoto, "vecUppPhoto");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Every field except the last passes true so a separator follows it; vecUppPhoto passes
        // false to end the output.
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(iTotal, true);
        _ds.displaySimple(iTimestamp, true);
        _ds.displaySimple(bAlbumUpdated, true);
        _ds.displaySimple(vecUppPhoto, false);
    }

    /**
     * Public fields are used directly by writeTo, readFrom, equals and the display methods.
     */
    public stRspComm rspComm;
    public long iTotal;
    public long iTimestamp;
    public boolean bAlbumUpdated;
    public java.util.ArrayList vecUppPhoto;
}
