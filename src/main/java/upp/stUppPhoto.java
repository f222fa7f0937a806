/*
 * Photo record that converts to and from a JCE tagged stream, with sixteen public fields each
 * bound to a fixed tag from 0 to 15. writeTo emits the fields in ascending tag order and readFrom
 * decodes them in the same order, so a field's tag must match in both methods and on whatever peer
 * exchanges this struct. Map, list and nested-struct fields are decoded against static prototype
 * objects that readFrom builds the first time it runs and then reuses for every instance. display
 * and displaySimple render the same sixteen fields as text through JceDisplayer.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Struct
 */
public final class stUppPhoto extends JceStruct implements Cloneable
{
    public java.lang.String sPhotoId = "";

    public long iUploadUin = 0L;

    public long iUploadTime = 0L;

    public long iUpdateTime = 0L;

    /**
     * Decoded as a map from Long keys to stPhotoSepcInfo values, per the prototype readFrom
     * builds; null until set or read.
     */
    public java.util.Map mapPhotoSpecInfo = null;

    public java.lang.String sTitle = "";

    public java.lang.String sDesc = "";

    public int iType = 0;

    public long iCommentCnt = 0L;

    public java.lang.String sUrl = "";

    /**
     * Decoded as a list of stUppComment elements, per its prototype in readFrom.
     */
    public java.util.ArrayList vecComment = null;

    /**
     * Decoded as a map with String keys and String values, per its prototype in readFrom.
     */
    public java.util.Map mapExt = null;

    /**
     * Always written at tag 12 but read as optional, so when tag 12 is absent from the stream this
     * field keeps the value it held before readFrom ran.
     */
    public long iFlag = 0L;

    /**
     * Optional tag 13, decoded with Integer keys and String values; writeTo skips it while null.
     */
    public java.util.Map mapExif = null;

    /**
     * Optional tag 14; writeTo skips it while null.
     */
    public upp.stUppPoi poi = null;

    /**
     * Optional tag 15; writeTo skips it while null.
     */
    public upp.stUppCenterPointAndFace cpoint_and_face = null;

    public String className()
    {
        return "upp.stUppPhoto";
    }

    public String fullClassName()
    {
        return "upp.stUppPhoto";
    }

    public stUppPhoto()
    {
    }

    /**
     * Stores every argument as given; the maps, list and nested structs are held by reference, so
     * later changes by the caller show through this object.
     */
    public stUppPhoto(java.lang.String sPhotoId, long iUploadUin, long iUploadTime,
            long iUpdateTime, java.util.Map mapPhotoSpecInfo, java.lang.String sTitle,
            java.lang.String sDesc, int iType, long iCommentCnt, java.lang.String sUrl,
            java.util.ArrayList vecComment, java.util.Map mapExt, long iFlag,
            java.util.Map mapExif, upp.stUppPoi poi, upp.stUppCenterPointAndFace cpoint_and_face)
    {
        this.sPhotoId = sPhotoId;
        this.iUploadUin = iUploadUin;
        this.iUploadTime = iUploadTime;
        this.iUpdateTime = iUpdateTime;
        this.mapPhotoSpecInfo = mapPhotoSpecInfo;
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.iType = iType;
        this.iCommentCnt = iCommentCnt;
        this.sUrl = sUrl;
        this.vecComment = vecComment;
        this.mapExt = mapExt;
        this.iFlag = iFlag;
        this.mapExif = mapExif;
        this.poi = poi;
        this.cpoint_and_face = cpoint_and_face;
    }

    public java.lang.String getSPhotoId()
    {
        return sPhotoId;
    }

    public void setSPhotoId(java.lang.String sPhotoId)
    {
        this.sPhotoId = sPhotoId;
    }

    public long getIUploadUin()
    {
        return iUploadUin;
    }

    public void setIUploadUin(long iUploadUin)
    {
        this.iUploadUin = iUploadUin;
    }

    public long getIUploadTime()
    {
        return iUploadTime;
    }

    public void setIUploadTime(long iUploadTime)
    {
        this.iUploadTime = iUploadTime;
    }

    public long getIUpdateTime()
    {
        return iUpdateTime;
    }

    public void setIUpdateTime(long iUpdateTime)
    {
        this.iUpdateTime = iUpdateTime;
    }

    public java.util.Map getMapPhotoSpecInfo()
    {
        return mapPhotoSpecInfo;
    }

    public void setMapPhotoSpecInfo(java.util.Map mapPhotoSpecInfo)
    {
        this.mapPhotoSpecInfo = mapPhotoSpecInfo;
    }

    public java.lang.String getSTitle()
    {
        return sTitle;
    }

    public void setSTitle(java.lang.String sTitle)
    {
        this.sTitle = sTitle;
    }

    public java.lang.String getSDesc()
    {
        return sDesc;
    }

    public void setSDesc(java.lang.String sDesc)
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

    public long getICommentCnt()
    {
        return iCommentCnt;
    }

    public void setICommentCnt(long iCommentCnt)
    {
        this.iCommentCnt = iCommentCnt;
    }

    public java.lang.String getSUrl()
    {
        return sUrl;
    }

    public void setSUrl(java.lang.String sUrl)
    {
        this.sUrl = sUrl;
    }

    public java.util.ArrayList getVecComment()
    {
        return vecComment;
    }

    public void setVecComment(java.util.ArrayList vecComment)
    {
        this.vecComment = vecComment;
    }

    public java.util.Map getMapExt()
    {
        return mapExt;
    }

    public void setMapExt(java.util.Map mapExt)
    {
        this.mapExt = mapExt;
    }

    public long getIFlag()
    {
        return iFlag;
    }

    public void setIFlag(long iFlag)
    {
        this.iFlag = iFlag;
    }

    public java.util.Map getMapExif()
    {
        return mapExif;
    }

    public void setMapExif(java.util.Map mapExif)
    {
        this.mapExif = mapExif;
    }

    public upp.stUppPoi getPoi()
    {
        return poi;
    }

    public void setPoi(upp.stUppPoi poi)
    {
        this.poi = poi;
    }

    public upp.stUppCenterPointAndFace getCpoint_and_face()
    {
        return cpoint_and_face;
    }

    public void setCpoint_and_face(upp.stUppCenterPointAndFace cpoint_and_face)
    {
        this.cpoint_and_face = cpoint_and_face;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        upp.stUppPhoto other = (upp.stUppPhoto) o;
        // Compares all sixteen fields pairwise through JceUtil.equals in tag order, stopping at
        // the first mismatch.
        return (JceUtil.equals(sPhotoId, other.sPhotoId))
                && (JceUtil.equals(iUploadUin, other.iUploadUin))
                && (JceUtil.equals(iUploadTime, other.iUploadTime))
                && (JceUtil.equals(iUpdateTime, other.iUpdateTime))
                && (JceUtil.equals(mapPhotoSpecInfo, other.mapPhotoSpecInfo))
                && (JceUtil.equals(sTitle, other.sTitle)) && (JceUtil.equals(sDesc, other.sDesc))
                && (JceUtil.equals(iType, other.iType))
                && (JceUtil.equals(iCommentCnt, other.iCommentCnt))
                && (JceUtil.equals(sUrl, other.sUrl))
                && (JceUtil.equals(vecComment, other.vecComment))
                && (JceUtil.equals(mapExt, other.mapExt)) && (JceUtil.equals(iFlag, other.iFlag))
                && (JceUtil.equals(mapExif, other.mapExif)) && (JceUtil.equals(poi, other.poi))
                && (JceUtil.equals(cpoint_and_face, other.cpoint_and_face));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // The class implements Cloneable, so this call is not expected to reach the catch
            // branch.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Writes tags 0 to 12 unconditionally and tags 13 to 15 only when non-null; for example, with
     * mapExif, poi and cpoint_and_face all null the stream gets exactly 13 fields, tags 0 through
     * 12.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(sPhotoId, 0);
        _os.write(iUploadUin, 1);
        _os.write(iUploadTime, 2);
        _os.write(iUpdateTime, 3);
        _os.write(mapPhotoSpecInfo, 4);
        _os.write(sTitle, 5);
        _os.write(sDesc, 6);
        _os.write(iType, 7);
        _os.write(iCommentCnt, 8);
        _os.write(sUrl, 9);
        _os.write(vecComment, 10);
        _os.write(mapExt, 11);
        _os.write(iFlag, 12);
        if (null != mapExif)
        {
            _os.write(mapExif, 13);
        }
        if (null != poi)
        {
            _os.write(poi, 14);
        }
        if (null != cpoint_and_face)
        {
            _os.write(cpoint_and_face, 15);
        }
    }

    /**
     * Static prototypes shared by all instances: readFrom creates each one on first use and passes
     * it to _is.read as the type template for the matching field.
     */
    static java.util.Map cache_mapPhotoSpecInfo;

    static java.util.ArrayList cache_vecComment;

    static java.util.Map cache_mapExt;

    static java.util.Map cache_mapExif;

    static upp.stUppPoi cache_poi;

    static upp.stUppCenterPointAndFace cache_cpoint_and_face;

    /**
     * Decodes in ascending tag order; tags 0 to 11 are requested as required and tags 12 to 15 as
     * optional. Each primitive read passes the current field value, which selects the read
     * overload and is returned when an optional tag is missing.
     */
    public void readFrom(JceInputStream _is)
    {
        sPhotoId = _is.readString(0, true);
        iUploadUin = _is.read(iUploadUin, 1, true);
        iUploadTime = _is.read(iUploadTime, 2, true);
        iUpdateTime = _is.read(iUpdateTime, 3, true);
        if (cache_mapPhotoSpecInfo == null)
        {
            // A single sample entry with a Long key and an stPhotoSepcInfo value tells the decoder
            // the key and value types of the map at tag 4.
            cache_mapPhotoSpecInfo = new java.util.HashMap<Long, upp.stPhotoSepcInfo>();
            Long specKey = 0L;
            upp.stPhotoSepcInfo specInfo = new stPhotoSepcInfo();
            cache_mapPhotoSpecInfo.put(specKey, specInfo);
        }
        mapPhotoSpecInfo = (java.util.Map) _is.read(cache_mapPhotoSpecInfo, 4, true);
        sTitle = _is.readString(5, true);
        sDesc = _is.readString(6, true);
        iType = _is.read(iType, 7, true);
        iCommentCnt = _is.read(iCommentCnt, 8, true);
        sUrl = _is.readString(9, true);
        if (cache_vecComment == null)
        {
            cache_vecComment = new java.util.ArrayList();
            // The one sample stUppComment element fixes the element type for the list at tag 10.
            upp.stUppComment comment = new stUppComment();
            cache_vecComment.add(comment);
        }
        vecComment = (java.util.ArrayList) _is.read(cache_vecComment, 10, true);
        if (cache_mapExt == null)
        {
            // A sample entry with a String key and a String value fixes the types of the map at
            // tag 11.
            cache_mapExt = new java.util.HashMap();
            cache_mapExt.put("", "");
        }
        mapExt = (java.util.Map) _is.read(cache_mapExt, 11, true);
        iFlag = _is.read(iFlag, 12, false);
        if (cache_mapExif == null)
        {
            cache_mapExif = new java.util.HashMap();
            // A sample entry with an Integer key and a String value fixes the types of the
            // optional map at tag 13.
            Integer exifKey = 0;
            cache_mapExif.put(exifKey, "");
        }
        mapExif = (java.util.Map) _is.read(cache_mapExif, 13, false);
        if (cache_poi == null)
        {
            // A struct needs no sample content; an empty stUppPoi is enough to name the type for
            // tag 14.
            cache_poi = new stUppPoi();
        }
        poi = (upp.stUppPoi) _is.read(cache_poi, 14, false);
        if (cache_cpoint_and_face == null)
        {
            // Same pattern as the poi prototype, naming the struct type for tag 15.
            cache_cpoint_and_face = new stUppCenterPointAndFace();
        }
        cpoint_and_face = (upp.stUppCenterPointAndFace) _is.read(cache_cpoint_and_face, 15, false);
    }

    /**
     * Prints every field with its name at the given indent level, in tag order, including the
     * optional fields that writeTo omits when they are null.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sPhotoId, "sPhotoId");
        _ds.display(iUploadUin, "iUploadUin");
        _ds.display(iUploadTime, "iUploadTime");
        _ds.display(iUpdateTime, "iUpdateTime");
        _ds.display(mapPhotoSpecInfo, "mapPhotoSpecInfo");
        _ds.display(sTitle, "sTitle");
        _ds.display(sDesc, "sDesc");
        _ds.display(iType, "iType");
        _ds.display(iCommentCnt, "iCommentCnt");
        _ds.display(sUrl, "sUrl");
        _ds.display(vecComment, "vecComment");
        _ds.display(mapExt, "mapExt");
        _ds.display(iFlag, "iFlag");
        _ds.display(mapExif, "mapExif");
        _ds.display(poi, "poi");
        _ds.display(cpoint_and_face, "cpoint_and_face");
    }

    /**
     * Prints the same fields without names; every call passes true except the last, which passes
     * false to mark the end of the field list.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sPhotoId, true);
        _ds.displaySimple(iUploadUin, true);
        _ds.displaySimple(iUploadTime, true);
        _ds.displaySimple(iUpdateTime, true);
        _ds.displaySimple(mapPhotoSpecInfo, true);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sDesc, true);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(iCommentCnt, true);
        _ds.displaySimple(sUrl, true);
        _ds.displaySimple(vecComment, true);
        _ds.displaySimple(mapExt, true);
        _ds.displaySimple(iFlag, true);
        _ds.displaySimple(mapExif, true);
        _ds.displaySimple(poi, true);
        _ds.displaySimple(cpoint_and_face, false);
    }

}
