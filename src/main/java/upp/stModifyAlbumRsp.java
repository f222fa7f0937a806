/*
 * Response to an album change: a JCE struct carrying only the common response header at tag 0,
 * which readFrom requires. Equality, copying, encoding and display all reduce to that one field.
 */
package upp;

public final class stModifyAlbumRsp extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    public stModifyAlbumRsp() {
        // The header stays null until it is set or decoded.
        rspComm = null;
    }

    public stModifyAlbumRsp(stRspComm rspComm)
    {
        // The argument replaces the null default and is stored as given.
        this.rspComm = null;
        this.rspComm = rspComm;
    }

    public String className()
    {
        return "upp.stModifyAlbumRsp";
    }

    public String fullClassName()
    {
        return "upp.stModifyAlbumRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public boolean equals(Object o)
    {
        // Null gives false; otherwise only the headers are compared through JceUtil.equals.
        if(o == null) {
            return false;
        } else {
            stModifyAlbumRsp t = (stModifyAlbumRsp)o;
            return com.qq.taf.jce.JceUtil.equals(rspComm, t.rspComm);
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
        _os.write(rspComm, 0);
    }

    /**
     * Prototype header, created lazily and shared by all instances, telling the stream which
     * struct to build for tag 0.
     */
    static stRspComm cache_rspComm;

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        if(cache_rspComm == null) {
            cache_rspComm = new stRspComm();
        }
        rspComm = (stRspComm)_is.read(cache_rspComm, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // As the only field, the header passes false, so no separator follows it.
        _ds.displaySimple(rspComm, false);
    }

    public stRspComm rspComm;
}
