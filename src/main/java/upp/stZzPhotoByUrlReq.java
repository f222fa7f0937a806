/*
 * Request record that bundles the common request header, a forwarding source uin and URL, a target
 * album id, a title, a description, a type code, extension and EXIF string maps, an upload time
 * and location info, and moves them through the JCE binary format. writeTo and readFrom share tag
 * numbers 0 to 10. Tags 0 to 7 are required on read, and tags 8 to 10 are optional. Four static
 * prototypes (the header, the two string maps and the location struct) are created lazily by
 * readFrom and shared by all instances as type samples for the decoder.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过url转存图片的请求结构
 */
public final class stZzPhotoByUrlReq extends JceStruct implements Cloneable
{
    /**
     * Type samples for decoding tags 0, 7, 9 and 10. Each is null until the first readFrom creates
     * it, and it then serves every instance.
     */
    static stReqComm cache_reqComm;
    static Map cache_mapExt;
    static Map cache_mapExif;
    static stUppPoi cache_poi;

    /**
     * Strings default to empty and numbers to zero, but reqComm, both maps and poi start null.
     */
    public stZzPhotoByUrlReq()
    {
        this.reqComm = null;
        this.iFwdUin = 0L;
        this.sFwdUrl = "";
        this.sAlbumId = "";
        this.sTitle = "";
        this.sDesc = "";
        this.iType = 0;
        this.mapExt = null;
        this.iUploadTime = 0L;
        this.mapExif = null;
        this.poi = null;
    }

    /**
     * Takes all eleven fields in tag order and stores the references as given, with no copying or
     * checks.
     */
    public stZzPhotoByUrlReq(stReqComm reqComm, long iFwdUin, String sFwdUrl, String sAlbumId, String sTitle, String sDesc, int iType, Map mapExt, long iUploadTime, Map mapExif, stUppPoi poi)
    {
        this.reqComm = reqComm;
        this.iFwdUin = iFwdUin;
        this.sFwdUrl = sFwdUrl;
        this.sAlbumId = sAlbumId;
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.iType = iType;
        this.mapExt = mapExt;
        this.iUploadTime = iUploadTime;
        this.mapExif = mapExif;
        this.poi = poi;
    }

    public String className()
    {
        return "upp.stZzPhotoByUrlReq";
    }

    public String fullClassName()
    {
        return "upp.stZzPhotoByUrlReq";
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    public long getIFwdUin()
    {
        return iFwdUin;
    }

    public void setIFwdUin(long iFwdUin)
    {
        this.iFwdUin = iFwdUin;
    }

    /**
     * 转存源的url
     */
    public String getSFwdUrl()
    {
        return sFwdUrl;
    }

    public void setSFwdUrl(String sFwdUrl)
    {
        this.sFwdUrl = sFwdUrl;
    }

    public String getSAlbumId()
    {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId)
    {
        this.sAlbumId = sAlbumId;
    }

    /**
     * 图片名称
     */
    public String getSTitle()
    {
        return sTitle;
    }

    public void setSTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    /**
     * 图片描述
     */
    public String getSDesc()
    {
        return sDesc;
    }

    public void setSDesc(String sDesc)
    {
        this.sDesc = sDesc;
    }

    public int getIType()
    {
        return iType;
    }

    public void setIType(int iType)
    {
        this.iType = iType;
    }

    public Map getMapExt()
    {
        return mapExt;
    }

    public void setMapExt(Map mapExt)
    {
        this.mapExt = mapExt;
    }

    public long getIUploadTime()
    {
        return iUploadTime;
    }

    public void setIUploadTime(long iUploadTime)
    {
        this.iUploadTime = iUploadTime;
    }

    public Map getMapExif()
    {
        return mapExif;
    }

    public void setMapExif(Map mapExif)
    {
        this.mapExif = mapExif;
    }

    public stUppPoi getPoi()
    {
        return poi;
    }

    public void setPoi(stUppPoi poi)
    {
        this.poi = poi;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        stZzPhotoByUrlReq r = (stZzPhotoByUrlReq) obj;
        return JceUtil.equals(this.reqComm, r.reqComm) && JceUtil.equals(this.iFwdUin, r.iFwdUin) && JceUtil.equals(this.sFwdUrl, r.sFwdUrl) && JceUtil.equals(this.sAlbumId, r.sAlbumId) && JceUtil.equals(this.sTitle, r.sTitle) && JceUtil.equals(this.sDesc, r.sDesc) && JceUtil.equals(this.iType, r.iType) && JceUtil.equals(this.mapExt, r.mapExt) && JceUtil.equals(this.iUploadTime, r.iUploadTime) && JceUtil.equals(this.mapExif, r.mapExif) && JceUtil.equals(this.poi, r.poi);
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
        // Tags 0 to 8 are always written, nullable ones included. The stream is matched by tag
        // number rather than by name, so each number here must equal its counterpart in readFrom.
        _os.write(reqComm, 0);
        _os.write(iFwdUin, 1);
        _os.write(sFwdUrl, 2);
        _os.write(sAlbumId, 3);
        _os.write(sTitle, 4);
        _os.write(sDesc, 5);
        _os.write(iType, 6);
        _os.write(mapExt, 7);
        // iUploadTime is always written, yet readFrom treats tag 8 as optional, so input from
        // encoders that omit it still decodes.
        _os.write(iUploadTime, 8);
        // mapExif and poi are left out of the stream entirely when null; readFrom reads tags 9 and
        // 10 as optional to accept that.
        if (mapExif != null) {
            _os.write(mapExif, 9);
        }
        if (poi != null) {
            _os.write(poi, 10);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The header prototype is an empty stReqComm, which gives the decoder the target type for
        // tag 0.
        if (cache_reqComm == null)
        {
            cache_reqComm = new stReqComm();
        }
        this.reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
        // Passing the current field value selects the long overload; the required reads continue
        // at tag 1 right after the header.
        this.iFwdUin = _is.read(iFwdUin, 1, true);
        this.sFwdUrl = _is.readString(2, true);
        this.sAlbumId = _is.readString(3, true);
        this.sTitle = _is.readString(4, true);
        this.sDesc = _is.readString(5, true);
        this.iType = _is.read(iType, 6, true);
        // A single empty-string key and value marks mapExt as a String-to-String map; the entry
        // serves only as a type sample.
        if (cache_mapExt == null)
        {
            cache_mapExt = new HashMap();
            String _k0 = "";
            String _v0 = "";
            cache_mapExt.put(_k0, _v0);
        }
        this.mapExt = (Map) _is.read(cache_mapExt, 7, true);
        // Optional read: the current iUploadTime is passed as the default, so when tag 8 is absent
        // the field keeps its value, for example 0 on a freshly constructed object.
        this.iUploadTime = _is.read(iUploadTime, 8, false);
        // Same String-to-String sample shape as mapExt, held in its own static field.
        if (cache_mapExif == null)
        {
            cache_mapExif = new HashMap();
            String _k0 = "";
            String _v0 = "";
            cache_mapExif.put(_k0, _v0);
        }
        // Tags 9 and 10 are read as optional, matching writeTo, which skips them when they are
        // null.
        this.mapExif = (Map) _is.read(cache_mapExif, 9, false);
        if (cache_poi == null)
        {
            cache_poi = new stUppPoi();
        }
        this.poi = (stUppPoi) _is.read(cache_poi, 10, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        // Writes every field with its name in tag order 0 to 10.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(iFwdUin, "iFwdUin");
        _ds.display(sFwdUrl, "sFwdUrl");
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(sTitle, "sTitle");
        _ds.display(sDesc, "sDesc");
        _ds.display(iType, "iType");
        _ds.display(mapExt, "mapExt");
        _ds.display(iUploadTime, "iUploadTime");
        _ds.display(mapExif, "mapExif");
        _ds.display(poi, "poi");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        // Same fields in the same order without names; only the last one, poi, passes false.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(iFwdUin, true);
        _ds.displaySimple(sFwdUrl, true);
        _ds.displaySimple(sAlbumId, true);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sDesc, true);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(mapExt, true);
        _ds.displaySimple(iUploadTime, true);
        _ds.displaySimple(mapExif, true);
        _ds.displaySimple(poi, false);
    }
    /**
     * 公共请求参数
     */
    public stReqComm reqComm;

    /**
     * 转存的来源
     */
    public long iFwdUin;

    /**
     * Tags 2 to 6 (source URL, album id, title, description, type code) are all written
     * unconditionally and read as required.
     */
    public String sFwdUrl;

    public String sAlbumId;

    public String sTitle;

    public String sDesc;

    /**
     * Type code at tag 6; no range is checked anywhere in this class.
     */
    public int iType;

    /**
     * 请求扩展消息
     */
    public Map mapExt;

    /**
     * 图片上传时间
     */
    public long iUploadTime;

    /**
     * exif信息
     */
    public Map mapExif;

    /**
     * 地理信息
     */
    public stUppPoi poi;
}
