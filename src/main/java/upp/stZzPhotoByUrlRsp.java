/*
 * Response record holding the common response header, a photo id, a URL and a map of per-spec
 * photo info keyed by Long, encoded and decoded with JCE under tags 0 to 3. Unlike the request, it
 * writes all four tags unconditionally and reads all four as required. The static prototypes for
 * the header and the map are created on the first readFrom and shared by every instance.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stZzPhotoByUrlRsp extends JceStruct implements Cloneable
{
    /**
     * Type samples for tags 0 and 3; readFrom builds them lazily, and they are shared across
     * instances.
     */
    static stRspComm cache_rspComm;
    static Map cache_mapSpecInfo;

    /**
     * rspComm and mapSpecInfo start null and stay so until they are set or decoded; the two
     * strings start empty.
     */
    public stZzPhotoByUrlRsp()
    {
        this.rspComm = null;
        this.sPhotoId = "";
        this.sUrl = "";
        this.mapSpecInfo = null;
    }

    public stZzPhotoByUrlRsp(stRspComm rspComm, String sPhotoId, String sUrl, Map mapSpecInfo)
    {
        this.rspComm = rspComm;
        this.sPhotoId = sPhotoId;
        this.sUrl = sUrl;
        this.mapSpecInfo = mapSpecInfo;
    }

    public String className()
    {
        return "upp.stZzPhotoByUrlRsp";
    }

    public String fullClassName()
    {
        return "upp.stZzPhotoByUrlRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public String getSPhotoId()
    {
        return sPhotoId;
    }

    public void setSPhotoId(String sPhotoId)
    {
        this.sPhotoId = sPhotoId;
    }

    public String getSUrl()
    {
        return sUrl;
    }

    public void setSUrl(String sUrl)
    {
        this.sUrl = sUrl;
    }

    public Map getMapSpecInfo()
    {
        return mapSpecInfo;
    }

    public void setMapSpecInfo(Map mapSpecInfo)
    {
        this.mapSpecInfo = mapSpecInfo;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        stZzPhotoByUrlRsp r = (stZzPhotoByUrlRsp) obj;
        return JceUtil.equals(this.rspComm, r.rspComm) && JceUtil.equals(this.sPhotoId, r.sPhotoId) && JceUtil.equals(this.sUrl, r.sUrl) && JceUtil.equals(this.mapSpecInfo, r.mapSpecInfo);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // never happen
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // No field is guarded against null here, unlike the optional tags of the request; tag
        // numbers must match readFrom one to one.
        _os.write(rspComm, 0);
        _os.write(sPhotoId, 1);
        _os.write(sUrl, 2);
        _os.write(mapSpecInfo, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_rspComm == null)
        {
            cache_rspComm = new stRspComm();
        }
        this.rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);
        this.sPhotoId = _is.readString(1, true);
        this.sUrl = _is.readString(2, true);
        // One 0L key mapped to an empty stPhotoSepcInfo tells the decoder the map's key and value
        // types. This is the same shape stUrlMsgRsp uses for its mapSpecInfo.
        if (cache_mapSpecInfo == null)
        {
            cache_mapSpecInfo = new HashMap();
            Long _k0 = 0L;
            stPhotoSepcInfo _v0 = new stPhotoSepcInfo();
            cache_mapSpecInfo.put(_k0, _v0);
        }
        // Tag 3 is required like the three before it, so every tag from 0 to 3 must be present in
        // the input.
        this.mapSpecInfo = (Map) _is.read(cache_mapSpecInfo, 3, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Named output in tag order; displaySimple below prints the same values without names.
        _ds.display(rspComm, "rspComm");
        _ds.display(sPhotoId, "sPhotoId");
        _ds.display(sUrl, "sUrl");
        _ds.display(mapSpecInfo, "mapSpecInfo");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(sPhotoId, true);
        _ds.displaySimple(sUrl, true);
        _ds.displaySimple(mapSpecInfo, false);
    }
    /**
     * 公共返回参数
     */
    public stRspComm rspComm;

    public String sPhotoId;

    public String sUrl;

    /**
     * 各规格的照片信息
     */
    public Map mapSpecInfo;
}
