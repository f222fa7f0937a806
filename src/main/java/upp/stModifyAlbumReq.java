/*
 * Request to change an album, encoded as a JCE struct over tags 0 to 12. It carries a header,
 * parent and album ids, title, description, cover id, privacy and type values, and an extension
 * string map. It also carries a cover spec map, a cover type, a cover center point and a
 * verify-code value. writeTo and readFrom share those tag numbers; tags 0 to 8 are required on
 * decode and 9 to 12 are optional. The two optional object fields, at tags 9 and 11, are left out
 * of the output when null.
 */
package upp;

import java.util.HashMap;

/**
 * 修改专辑请求接口
 */
public final class stModifyAlbumReq extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

    /**
     * Strings default to empty, while the header, both maps and the center point default to null.
     * iType and iCoverType are int while iPrivacy and iNeedVerifyCode are long, which decides
     * which stream read and write overloads handle them.
     */
    public stModifyAlbumReq() {
        reqComm = null;
        sParentAlbumId = "";
        sAlbumId = "";
        sTitle = "";
        sDesc = "";
        sCoverId = "";
        iPrivacy = 0L;
        iType = 0;
        mapExt = null;
        mapCoverSpecInfo = null;
        iCoverType = 0;
        cover_centerpoint = null;
        iNeedVerifyCode = 0L;
    }

    public stModifyAlbumReq(stReqComm reqComm, String sParentAlbumId, String sAlbumId, String sTitle, String sDesc, 
            String sCoverId, long iPrivacy, int iType, java.util.Map mapExt, 
            java.util.Map mapCoverSpecInfo, int iCoverType, stAlbumCoverCenterPoint cover_centerpoint, long iNeedVerifyCode)
    {
        // Fields are reset to the defaults and then overwritten by the arguments. The maps are
        // kept as the same Map references the caller passed, not copied.
        this.reqComm = null;
        this.sParentAlbumId = "";
        this.sAlbumId = "";
        this.sTitle = "";
        this.sDesc = "";
        this.sCoverId = "";
        this.iPrivacy = 0L;
        this.iType = 0;
        this.mapExt = null;
        this.mapCoverSpecInfo = null;
        this.iCoverType = 0;
        this.cover_centerpoint = null;
        this.iNeedVerifyCode = 0L;
        this.reqComm = reqComm;
        this.sParentAlbumId = sParentAlbumId;
        this.sAlbumId = sAlbumId;
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.sCoverId = sCoverId;
        this.iPrivacy = iPrivacy;
        this.iType = iType;
        this.mapExt = mapExt;
        this.mapCoverSpecInfo = mapCoverSpecInfo;
        this.iCoverType = iCoverType;
        this.cover_centerpoint = cover_centerpoint;
        this.iNeedVerifyCode = iNeedVerifyCode;
    }

    public String className()
    {
        return "upp.stModifyAlbumReq";
    }

    public String fullClassName()
    {
        return "upp.stModifyAlbumReq";
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    public String getSParentAlbumId()
    {
        return sParentAlbumId;
    }

    public void setSParentAlbumId(String sParentAlbumId)
    {
        this.sParentAlbumId = sParentAlbumId;
    }

    public String getSAlbumId()
    {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId)
    {
        this.sAlbumId = sAlbumId;
    }

    public String getSTitle()
    {
        return sTitle;
    }

    public void setSTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public String getSDesc()
    {
        return sDesc;
    }

    public void setSDesc(String sDesc)
    {
        this.sDesc = sDesc;
    }

    public String getSCoverId()
    {
        return sCoverId;
    }

    public void setSCoverId(String sCoverId)
    {
        this.sCoverId = sCoverId;
    }

    public long getIPrivacy()
    {
        return iPrivacy;
    }

    public void setIPrivacy(long iPrivacy)
    {
        this.iPrivacy = iPrivacy;
    }

    public int getIType()
    {
        return iType;
    }

    public void setIType(int iType)
    {
        this.iType = iType;
    }

    /**
     * Returns the live map, so entries changed through it appear in the next writeTo.
     */
    public java.util.Map getMapExt()
    {
        return mapExt;
    }

    public void setMapExt(java.util.Map mapExt)
    {
        this.mapExt = mapExt;
    }

    public java.util.Map getMapCoverSpecInfo()
    {
        return mapCoverSpecInfo;
    }

    public void setMapCoverSpecInfo(java.util.Map mapCoverSpecInfo)
    {
        this.mapCoverSpecInfo = mapCoverSpecInfo;
    }

    public int getICoverType()
    {
        return iCoverType;
    }

    public void setICoverType(int iCoverType)
    {
        this.iCoverType = iCoverType;
    }

    public stAlbumCoverCenterPoint getCover_centerpoint()
    {
        return cover_centerpoint;
    }

    public void setCover_centerpoint(stAlbumCoverCenterPoint cover_centerpoint)
    {
        this.cover_centerpoint = cover_centerpoint;
    }

    public long getINeedVerifyCode()
    {
        return iNeedVerifyCode;
    }

    public void setINeedVerifyCode(long iNeedVerifyCode)
    {
        this.iNeedVerifyCode = iNeedVerifyCode;
    }

    public boolean equals(Object o)
    {
        // Null gives false; otherwise all thirteen fields, maps included, are compared through
        // JceUtil.equals, and the chain stops at the first mismatch.
        if(o == null) {
            return false;
        } else {
            stModifyAlbumReq t = (stModifyAlbumReq)o;
            return com.qq.taf.jce.JceUtil.equals(reqComm, t.reqComm) && com.qq.taf.jce.JceUtil.equals(sParentAlbumId, t.sParentAlbumId) && com.qq.taf.jce.JceUtil.equals(sAlbumId, t.sAlbumId) && com.qq.taf.jce.JceUtil.equals(sTitle, t.sTitle) && com.qq.taf.jce.JceUtil.equals(sDesc, t.sDesc) && com.qq.taf.jce.JceUtil.equals(sCoverId, t.sCoverId) && com.qq.taf.jce.JceUtil.equals(iPrivacy, t.iPrivacy) && com.qq.taf.jce.JceUtil.equals(iType, t.iType) && com.qq.taf.jce.JceUtil.equals(mapExt, t.mapExt) && com.qq.taf.jce.JceUtil.equals(mapCoverSpecInfo, t.mapCoverSpecInfo) && com.qq.taf.jce.JceUtil.equals(iCoverType, t.iCoverType) && com.qq.taf.jce.JceUtil.equals(cover_centerpoint, t.cover_centerpoint) && com.qq.taf.jce.JceUtil.equals(iNeedVerifyCode, t.iNeedVerifyCode);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // Tags run 0 to 12 in ascending order and must match those in readFrom.
        _os.write(reqComm, 0);
        _os.write(sParentAlbumId, 1);
        _os.write(sAlbumId, 2);
        _os.write(sTitle, 3);
        _os.write(sDesc, 4);
        _os.write(sCoverId, 5);
        _os.write(iPrivacy, 6);
        _os.write(iType, 7);
        // mapExt is written unconditionally, and readFrom treats tag 8 as required.
        _os.write(mapExt, 8);
        // A null cover spec map is skipped entirely, so tag 9 is absent from the message; readFrom
        // reads that tag as optional.
        if(mapCoverSpecInfo != null) {
            _os.write(mapCoverSpecInfo, 9);
        }
        _os.write(iCoverType, 10);
        // A null center point is likewise left out, leaving tag 11 absent; readFrom reads it as
        // optional.
        if(cover_centerpoint != null) {
            _os.write(cover_centerpoint, 11);
        }
        _os.write(iNeedVerifyCode, 12);
    }

    /**
     * Static prototypes, built lazily on the first readFrom and shared by all instances, that tell
     * the stream which struct, key and value types to create.
     */
    static stReqComm cache_reqComm;
    static java.util.Map cache_mapExt;
    static java.util.Map cache_mapCoverSpecInfo;
    static stAlbumCoverCenterPoint cache_cover_centerpoint;

    public void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        if(cache_reqComm == null) {
            cache_reqComm = new stReqComm();
        }
        reqComm = (stReqComm)_is.read(cache_reqComm, 0, true);
        sParentAlbumId = _is.readString(1, true);
        sAlbumId = _is.readString(2, true);
        sTitle = _is.readString(3, true);
        sDesc = _is.readString(4, true);
        sCoverId = _is.readString(5, true);
        iPrivacy = _is.read(iPrivacy, 6, true);
        iType = _is.read(iType, 7, true);
        // The sample entry of a String key and String value marks tag 8 as a map of strings to
        // strings.
        if(cache_mapExt == null) {
            cache_mapExt = new HashMap();
            cache_mapExt.put("", "");
        }
        mapExt = (java.util.Map)_is.read(cache_mapExt, 8, true);
        // A Long key with an stPhotoSepcInfo value marks tag 9 as a map from long keys to spec
        // structs.
        if(cache_mapCoverSpecInfo == null)
        {
            cache_mapCoverSpecInfo = new HashMap();
            Long key = Long.valueOf(0L);
            stPhotoSepcInfo info = new stPhotoSepcInfo();
            cache_mapCoverSpecInfo.put(key, info);
        }
        // From tag 9 on, fields are read as optional, so a message that ends after tag 8 still
        // decodes.
        mapCoverSpecInfo = (java.util.Map)_is.read(cache_mapCoverSpecInfo, 9, false);
        // When tag 10 is absent, the stream returns the passed current iCoverType, so the field is
        // unchanged.
        iCoverType = _is.read(iCoverType, 10, false);
        if(cache_cover_centerpoint == null) {
            cache_cover_centerpoint = new stAlbumCoverCenterPoint();
        }
        cover_centerpoint = (stAlbumCoverCenterPoint)_is.read(cache_cover_centerpoint, 11, false);
        // iNeedVerifyCode likewise keeps its current value when tag 12 is missing.
        iNeedVerifyCode = _is.read(iNeedVerifyCode, 12, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        // Names each of the thirteen fields at the given indent level, in tag order.
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(sParentAlbumId, "sParentAlbumId");
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(sTitle, "sTitle");
        _ds.display(sDesc, "sDesc");
        _ds.display(sCoverId, "sCoverId");
        _ds.display(iPrivacy, "iPrivacy");
        _ds.display(iType, "iType");
        _ds.display(mapExt, "mapExt");
        _ds.display(mapCoverSpecInfo, "mapCoverSpecInfo");
        _ds.display(iCoverType, "iCoverType");
        _ds.display(cover_centerpoint, "cover_centerpoint");
        _ds.display(iNeedVerifyCode, "iNeedVerifyCode");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Every field except the last passes true so a separator follows it; iNeedVerifyCode
        // passes false to end the output.
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(sParentAlbumId, true);
        _ds.displaySimple(sAlbumId, true);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sDesc, true);
        _ds.displaySimple(sCoverId, true);
        _ds.displaySimple(iPrivacy, true);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(mapExt, true);
        _ds.displaySimple(mapCoverSpecInfo, true);
        _ds.displaySimple(iCoverType, true);
        _ds.displaySimple(cover_centerpoint, true);
        _ds.displaySimple(iNeedVerifyCode, false);
    }

    /**
     * Public fields are what writeTo, readFrom, equals and the display methods use directly; the
     * accessors only wrap them.
     */
    public stReqComm reqComm;
    public String sParentAlbumId;
    public String sAlbumId;
    public String sTitle;
    public String sDesc;
    public String sCoverId;
    public long iPrivacy;
    public int iType;
    public java.util.Map mapExt;
    public java.util.Map mapCoverSpecInfo;
    public int iCoverType;
    public stAlbumCoverCenterPoint cover_centerpoint;
    public long iNeedVerifyCode;
}
