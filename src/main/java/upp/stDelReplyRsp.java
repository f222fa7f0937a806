/*
 * Holds a response made of a single required stRspComm header at tag 0. writeTo encodes it and
 * readFrom decodes it under that tag. The static cache_rspComm sample tells the stream which type
 * to build and is shared by all instances.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stDelReplyRsp extends JceStruct implements Cloneable{
    /**
     * Type sample created on the first readFrom and reused afterwards; the decoded value, not this
     * sample, is stored in rspComm.
     */
    static stRspComm cache_rspComm = null;

    public stRspComm getRspComm()
    {
        return this.rspComm;
    }

    public void setRspComm(stRspComm value)
    {
        this.rspComm = value;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if (o == null)
            return ret;
        stDelReplyRsp other = (stDelReplyRsp)o;
        ret =  JceUtil.equals(this.rspComm, other.rspComm);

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
        // The header is the only field and is written without a null check, matching its required
        // read.
        _os.write(this.rspComm, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        if(null == cache_rspComm){
                cache_rspComm =new stRspComm();
        }
         // The true flag makes tag 0 required, so input lacking the header does not decode into
         // this class.
         this.rspComm = (stRspComm) _is.read(cache_rspComm,0,true);
    }

        public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rspComm, "rspComm");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The only field is also the last, so it passes false and gets no separator.
        _ds.displaySimple(this.rspComm, false);
    }

    public stDelReplyRsp()
    {
        this.rspComm = null;
    }

    public String className()
    {
        return "upp.stDelReplyRsp";
    }

    public String fullClassName()
    {
        return "upp.stDelReplyRsp";
    }

    public stDelReplyRsp(stRspComm _rspComm)
    {
        this.rspComm = _rspComm;
    }

    public stRspComm rspComm;
}
