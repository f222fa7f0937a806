/*
 * Holds a response with a required stRspComm header at tag 0 and an optional list at tag 1,
 * written by writeTo and read back by readFrom under the same tags. A null list is omitted on
 * write, and an absent list is accepted on read. The static cache_ fields are type samples shared
 * across instances and filled on the first decode. display gives a labelled dump of both fields;
 * displaySimple gives a compact one.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stDelPhotoRsp extends JceStruct implements Cloneable{
    /**
     * Type sample that tells the stream to decode tag 0 as an stRspComm; the returned object, not
     * this sample, is stored.
     */
    static stRspComm cache_rspComm = null;

    /**
     * One empty string inside this list makes the stream decode tag 1 elements as strings.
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
        stDelPhotoRsp other = (stDelPhotoRsp)o;
        // The header is compared first; the list is checked only when the headers match.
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
        // The header is written without a null check, in line with readFrom reading tag 0 as
        // required.
        _os.write(this.rspComm, 0);
        // The list is written only when set; otherwise tag 1 is simply absent from the output.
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
         // The false flag makes tag 1 optional, so a response without the list decodes.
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
        // The separator flag is true for the header and false for the last field.
        _ds.displaySimple(this.rspComm, true);
        _ds.displaySimple(this.vecFalseIds, false);
    }

    public stDelPhotoRsp()
    {
        this.rspComm = null;
        this.vecFalseIds = null;
    }

    public String className()
    {
        return "upp.stDelPhotoRsp";
    }

    public String fullClassName()
    {
        return "upp.stDelPhotoRsp";
    }

    public stDelPhotoRsp(stRspComm _rspComm, ArrayList _vecFalseIds)
    {
        this.rspComm = _rspComm;
        this.vecFalseIds = _vecFalseIds;
    }

    public stRspComm rspComm;
    public ArrayList vecFalseIds;
}
