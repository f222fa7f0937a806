/*
 * Holds a response made of a common response header, a nickname string and a head URL string,
 * encoded as a JCE struct under tags 0, 1 and 2. writeTo and readFrom use the same tags in the
 * same order, and all three are read as required. Only the header needs a type template, kept in a
 * static field that is created on the first read.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGetNickNameRsp extends JceStruct implements Cloneable {

    public stRspComm rspComm = null;
    public String sNickName = "";
    public String sHeadUrl = "";

    public String className()
    {
        return "upp.stGetNickNameRsp";
    }

    public String fullClassName()
    {
        return "upp.stGetNickNameRsp";
    }

    public stGetNickNameRsp()
    {
    }

    public stGetNickNameRsp(stRspComm rspComm, String sNickName, String sHeadUrl)
    {
        this.rspComm = rspComm;
        this.sNickName = sNickName;
        this.sHeadUrl = sHeadUrl;
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public String getSNickName()
    {
        return sNickName;
    }

    public void setSNickName(String sNickName)
    {
        this.sNickName = sNickName;
    }

    public String getSHeadUrl()
    {
        return sHeadUrl;
    }

    public void setSHeadUrl(String sHeadUrl)
    {
        this.sHeadUrl = sHeadUrl;
    }

    /**
     * Compares the three fields through JceUtil.equals and stops at the first difference. A null
     * argument returns false.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return false;
        stGetNickNameRsp _ex = (stGetNickNameRsp)o;
        if(!JceUtil.equals(rspComm, _ex.rspComm))
            return false;
        if(!JceUtil.equals(sNickName, _ex.sNickName))
            return false;
        if(!JceUtil.equals(sHeadUrl, _ex.sHeadUrl))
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
     * Shallow copy. The strings are immutable, so the only object actually shared with the clone
     * is rspComm.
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
        _os.write(rspComm, 0);
        _os.write(sNickName, 1);
        _os.write(sHeadUrl, 2);
    }

    /**
     * Tags 0, 1 and 2 are all required. The strings are read directly by tag and need no template.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_rspComm == null)
        {
            cache_rspComm = new stRspComm();
        }
        rspComm = (stRspComm)_is.read(cache_rspComm, 0, true);
        sNickName = _is.readString(1, true);
        sHeadUrl = _is.readString(2, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(sNickName, "sNickName");
        _ds.display(sHeadUrl, "sHeadUrl");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(sNickName, true);
        // The last field passes false as the trailing flag, the others pass true.
        _ds.displaySimple(sHeadUrl, false);
    }

    /**
     * Static template shared by every instance and created on the first readFrom.
     */
    static stRspComm cache_rspComm;
}
