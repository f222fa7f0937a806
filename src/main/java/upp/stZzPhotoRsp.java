/*
 * Carries a response of four fields that JCE serialization handles by tag. writeTo writes rspComm,
 * sPhotoId, sUrl and mapSpecInfo at tags 0 to 3, and readFrom reads them back in that order, all
 * required. Two static samples, cache_rspComm and cache_mapSpecInfo, are built on the first read
 * and reused by every instance as type samples for the nested struct and the map.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stZzPhotoRsp extends JceStruct
    implements Cloneable
{

    /**
     * Defaults are empty strings for sPhotoId and sUrl and null for rspComm and mapSpecInfo.
     */
    public stZzPhotoRsp()
    {
        rspComm = null;
        sPhotoId = "";
        sUrl = "";
        mapSpecInfo = null;
    }

    public stZzPhotoRsp(stRspComm comm, String photoId, String url, Map specInfo)
    {
        rspComm = null;
        sPhotoId = "";
        sUrl = "";
        mapSpecInfo = null;
        rspComm = comm;
        sPhotoId = photoId;
        sUrl = url;
        mapSpecInfo = specInfo;
    }

    public String className()
    {
        return "upp.stZzPhotoRsp";
    }

    /**
     * Relies on super.clone(); with Cloneable implemented the catch is not expected to run, and
     * with assertions off it would return null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder builder, int i)
    {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(rspComm, "rspComm");
        displayer.display(sPhotoId, "sPhotoId");
        displayer.display(sUrl, "sUrl");
        displayer.display(mapSpecInfo, "mapSpecInfo");
    }

    public void displaySimple(StringBuilder builder, int i)
    {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(rspComm, true);
        displayer.displaySimple(sPhotoId, true);
        displayer.displaySimple(sUrl, true);
        displayer.displaySimple(mapSpecInfo, false);
    }

    /**
     * Null gives false, and a non-null argument of another class throws ClassCastException at the
     * cast; otherwise all four fields must match through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj == null)
            flag = false;
        else
        {
            stZzPhotoRsp other = (stZzPhotoRsp)obj;
            flag = JceUtil.equals(rspComm, other.rspComm) && JceUtil.equals(sPhotoId, other.sPhotoId) && JceUtil.equals(sUrl, other.sUrl) && JceUtil.equals(mapSpecInfo, other.mapSpecInfo);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "upp.stZzPhotoRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public String getSPhotoId()
    {
        return sPhotoId;
    }

    public String getSUrl()
    {
        return sUrl;
    }

    /**
     * Prints a stack trace on every call and always returns 0.
     */
    public int hashCode()
    {
        int i = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return i;
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_rspComm == null)
            cache_rspComm = new stRspComm();
        rspComm = (stRspComm)stream.read(cache_rspComm, 0, true);
        sPhotoId = stream.readString(1, true);
        sUrl = stream.readString(2, true);
        // The map sample holds one entry, key Long 0 mapped to a fresh stPhotoSepcInfo, which
        // gives the tag 3 read its Long key and stPhotoSepcInfo value types.
        if(cache_mapSpecInfo == null)
        {
            cache_mapSpecInfo = new HashMap();
            Long key = Long.valueOf(0L);
            stPhotoSepcInfo info = new stPhotoSepcInfo();
            cache_mapSpecInfo.put(key, info);
        }
        mapSpecInfo = (Map)stream.read(cache_mapSpecInfo, 3, true);
    }

    public void setRspComm(stRspComm comm)
    {
        rspComm = comm;
    }

    public void setSPhotoId(String photoId)
    {
        sPhotoId = photoId;
    }

    public Map getMapSpecInfo()
    {
        return mapSpecInfo;
    }

    public void setMapSpecInfo(Map specInfo)
    {
        mapSpecInfo = specInfo;
    }

    public void setSUrl(String url)
    {
        sUrl = url;
    }

    /**
     * Mirrors readFrom tag for tag; for example, sUrl is written at tag 2 and read at tag 2.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(rspComm, 0);
        stream.write(sPhotoId, 1);
        stream.write(sUrl, 2);
        stream.write(mapSpecInfo, 3);
    }

    static stRspComm cache_rspComm;
    public stRspComm rspComm;
    public String sPhotoId;
    public String sUrl;
    public Map mapSpecInfo;
    static Map cache_mapSpecInfo;
}
