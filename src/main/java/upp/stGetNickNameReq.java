/*
 * Wraps a single common request header as a JCE struct with one required field under tag 0.
 * writeTo and readFrom must agree on that tag. readFrom lazily creates a static template of the
 * header type and reuses it for every later read.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetNickNameReq extends JceStruct implements Cloneable {

    public stReqComm reqComm = null;

    public String className()
    {
        return "upp.stGetNickNameReq";
    }

    public String fullClassName()
    {
        return "upp.stGetNickNameReq";
    }

    public stGetNickNameReq()
    {
    }

    public stGetNickNameReq(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    /**
     * A null argument returns false. Otherwise the result depends only on reqComm, compared
     * through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return false;
        stGetNickNameReq _ex = (stGetNickNameReq)o;
        if(!JceUtil.equals(reqComm, _ex.reqComm))
            return false;
        ret = true;
        return ret;
    }

    /**
     * Always returns 0 after printing a stack trace.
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
     * Shallow copy, so the clone shares reqComm with this object.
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

    public void writeTo(JceOutputStream _os)
    {
        _os.write(reqComm, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        if(cache_reqComm == null)
        {
            cache_reqComm = new stReqComm();
        }
        // Tag 0 is required, so a stream without it cannot fill this struct.
        reqComm = (stReqComm)_is.read(cache_reqComm, 0, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only one field, so the trailing flag is false.
        _ds.displaySimple(reqComm, false);
    }

    /**
     * Static template shared by all instances and created on the first readFrom.
     */
    static stReqComm cache_reqComm;
}
