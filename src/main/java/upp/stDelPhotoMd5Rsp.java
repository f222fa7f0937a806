/*
 * Holds a response made of a required stRspComm header at tag 0 and an optional list at tag 1.
 * writeTo encodes both onto a JceOutputStream and readFrom rebuilds them from a JceInputStream, so
 * the two methods must agree on tag numbers and on which tags are required, since fields are
 * matched by tag. The static cache_ fields are type samples shared by every instance and built
 * once, on the first readFrom. display and displaySimple print the same two fields as text.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stDelPhotoMd5Rsp extends JceStruct implements Cloneable{
    /**
     * Sample passed to the stream so tag 0 decodes as an stRspComm; readFrom stores the value the
     * stream returns, not this sample.
     */
    static stRspComm cache_rspComm = null;

    /**
     * Sample list whose single empty-string element tells the stream to decode the elements of tag
     * 1 as strings.
     */
    static ArrayList cache_vecFalseIds = null;

    public stRspComm getRspComm()
    {
        return this.rspComm;
    }

    public void setRspComm(stRspComm value)
    {
        this.rspComm = value;
    }

    public ArrayList getVecFalseIds()
    {
        return this.vecFalseIds;
    }

    public void setVecFalseIds(ArrayList value)
    {
        this.vecFalseIds = value;
    }

    public boolean equals(Object o)
    {
        boolean ret = false;
        if (o == null)
            return ret;
        stDelPhotoMd5Rsp other = (stDelPhotoMd5Rsp)o;
        ret =  JceUtil.equals(this.rspComm, other.rspComm) 
                        &&  JceUtil.equals(this.vecFalseIds, other.vecFalseIds);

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
        // Tag 0 is written even when unset, matching the required read in readFrom.
        _os.write(this.rspComm, 0);
        // A null list is left out of the output entirely, so a reader sees tag 1 as absent rather
        // than as an empty list.
        if(this.vecFalseIds != null ){                         
            _os.write(this.vecFalseIds, 1);

        }
    }

    public void readFrom(JceInputStream _is)
    {
        if(null == cache_rspComm){
                cache_rspComm =new stRspComm();
        }
         // The true flag makes tag 0 required on read.
         this.rspComm = (stRspComm) _is.read(cache_rspComm,0,true);
        if(null == cache_vecFalseIds){
                cache_vecFalseIds =new ArrayList();
                cache_vecFalseIds.add("");
        }
         // The false flag makes tag 1 optional, so input without the list still decodes.
         this.vecFalseIds = (ArrayList) _is.read(cache_vecFalseIds,1,false);
    }

        public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rspComm, "rspComm");
        _ds.display(this.vecFalseIds, "vecFalseIds");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean asks for a separator after the value, so only the final field passes false.
        _ds.displaySimple(this.rspComm, true);
        _ds.displaySimple(this.vecFalseIds, false);
    }

    public stDelPhotoMd5Rsp()
    {
        this.rspComm = null;
        this.vecFalseIds = null;
    }

    public String className()
    {
        return "upp.stDelPhotoMd5Rsp";
    }

    public String fullClassName()
    {
        return "upp.stDelPhotoMd5Rsp";
    }

    public stDelPhotoMd5Rsp(stRspComm _rspComm, ArrayList _vecFalseIds)
    {
        this.rspComm = _rspComm;
        this.vecFalseIds = _vecFalseIds;
    }

    public stRspComm rspComm;
    public ArrayList vecFalseIds;
}
