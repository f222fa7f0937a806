/*
 * Holds a response made of a common response header and a list of stUppPhoto structs, encoded as a
 * JCE struct under tags 0 and 1. readFrom reads both tags as required. It uses the static cache_
 * fields, created on the first read, as templates for the header type and for the list element
 * type.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stGetMultiPhotosRsp extends JceStruct implements Cloneable {

    public stRspComm rspComm = null;
    public ArrayList vecPhotos = null;

    public String className()
    {
        return "upp.stGetMultiPhotosRsp";
    }

    public String fullClassName()
    {
        return "upp.stGetMultiPhotosRsp";
    }

    public stGetMultiPhotosRsp()
    {
    }

    public stGetMultiPhotosRsp(stRspComm rspComm, ArrayList vecPhotos)
    {
        this.rspComm = rspComm;
        this.vecPhotos = vecPhotos;
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public ArrayList getVecPhotos()
    {
        return vecPhotos;
    }

    public void setVecPhotos(ArrayList vecPhotos)
    {
        this.vecPhotos = vecPhotos;
    }

    /**
     * Compares both fields through JceUtil.equals. A null argument returns false.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return false;
        stGetMultiPhotosRsp _ex = (stGetMultiPhotosRsp)o;
        if(!JceUtil.equals(rspComm, _ex.rspComm))
            return false;
        if(!JceUtil.equals(vecPhotos, _ex.vecPhotos))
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
     * Shallow copy, so the clone shares rspComm and the vecPhotos list with this object.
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
     * Both fields are written without null checks, in tag order 0 then 1.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(rspComm, 0);
        _os.write(vecPhotos, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if(cache_rspComm == null)
        {
            cache_rspComm = new stRspComm();
        }
        rspComm = (stRspComm)_is.read(cache_rspComm, 0, true);
        // The template list holds one stUppPhoto, which tells the reader that each element of tag
        // 1 is that struct type.
        if(cache_vecPhotos == null)
        {
            cache_vecPhotos = new ArrayList();
            stUppPhoto photo = new stUppPhoto();
            cache_vecPhotos.add(photo);
        }
        vecPhotos = (ArrayList)_is.read(cache_vecPhotos, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(vecPhotos, "vecPhotos");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspComm, true);
        // The last field passes false as the trailing flag.
        _ds.displaySimple(vecPhotos, false);
    }

    /**
     * Shared by every instance and created once, on the first readFrom that finds them null.
     */
    static stRspComm cache_rspComm;
    static ArrayList cache_vecPhotos;
}
