/*
 * Response holding only a response header, encoded as required JCE tag 0 and decoded back from the
 * same tag. The static cache tells the stream which struct type to build for that tag.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stUppSaveCenterPointRsp extends JceStruct implements Cloneable
{

    /**
     * Shared by all instances and created on the first readFrom call. It is only a decoding
     * template; the decoded result is assigned to rspComm.
     */
    static stRspComm cache_rspComm;
    public stRspComm rspComm;

    public stUppSaveCenterPointRsp()
    {
        rspComm = null;
    }

    public stUppSaveCenterPointRsp(stRspComm strspcomm)
    {
        rspComm = null;
        rspComm = strspcomm;
    }

    public String className()
    {
        return "upp.stUppSaveCenterPointRsp";
    }

    public String fullClassName()
    {
        return "upp.stUppSaveCenterPointRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm strspcomm)
    {
        rspComm = strspcomm;
    }

    /**
     * Returns false for null; otherwise equality rests only on rspComm.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            stUppSaveCenterPointRsp stuppsavecenterpointrsp = (stUppSaveCenterPointRsp)obj;
            return JceUtil.equals(rspComm, stuppsavecenterpointrsp.rspComm);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(rspComm, 0);
    }

    /**
     * Allocates the template only when it is absent, then reads tag 0 as required, so a message
     * lacking it fails to decode.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_rspComm == null)
            cache_rspComm = new stRspComm();
        rspComm = (stRspComm)jceinputstream.read(cache_rspComm, 0, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(rspComm, "rspComm");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // With one field, the only call passes false, so no separator is appended.
        jcedisplayer.displaySimple(rspComm, false);
    }
}
