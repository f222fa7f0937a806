/*
 * Carries one album record as a JCE struct: twenty-one public fields made of scalars, strings,
 * comment and photo lists, an extension map, a cover spec map and a cover center point. writeTo
 * emits each field under a fixed tag from 0 to 20, and readFrom reads them back in the same order,
 * so the two tag lists must change together. readFrom decodes the lists, maps and nested struct by
 * handing the stream static prototype objects that are built once and shared by all instances.
 * display and displaySimple render the same fields, in tag order, into a StringBuilder.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields are public and their setters do no checks, so none of the null or optional-tag rules
 * below is enforced when a value is assigned.
 */
public final class stUppAlbum extends JceStruct implements Cloneable
{
    /**
     * Strings start as "" and numbers as 0, so a default-constructed instance has non-null values
     * for every string and scalar in tags 0 to 14.
     */
    public String sAlbumId = "";
    public long iCreateUin = 0;
    public long iCreateTime = 0;
    public long iUpdateTime = 0;
    public long iLastUploadTime = 0;
    public long iDiskUsed = 0;
    public long iPhotoCnt = 0;
    public long iAlbumCnt = 0;
    public String sTitle = "";
    public String sDesc = "";
    public String sCoverId = "";
    public String sCoverUrl = "";
    public long iPrivacy = 0;
    public int iType = 0;
    public long iCommentCnt = 0;
    /**
     * The three collections start null; every readFrom call assigns them whatever the stream
     * decodes.
     */
    public ArrayList<stUppComment> vecComment = null;
    public ArrayList<stUppPhoto> vecPhoto = null;
    public Map<String, String> mapExt = null;
    /**
     * Tags 18 and 20 are the optional fields of this struct: writeTo skips them when they are
     * null, and readFrom reads them with the required flag off.
     */
    public Map<Long, stPhotoSepcInfo> mapCoverSpecInfo = null;
    public int iCoverType = 0;
    public stAlbumCoverCenterPoint cover_centerpoint = null;

    public stUppAlbum()
    {
    }


    /**
     * Stores each argument as given, in the same order as tags 0 to 20; list, map and center point
     * references are kept rather than copied, so later changes to a passed collection show through
     * this instance.
     */
    public stUppAlbum(String sAlbumId, long iCreateUin, long iCreateTime, long iUpdateTime, long iLastUploadTime, long iDiskUsed, long iPhotoCnt, long iAlbumCnt, String sTitle, String sDesc, String sCoverId, String sCoverUrl, long iPrivacy, int iType, long iCommentCnt, ArrayList<stUppComment> vecComment, ArrayList<stUppPhoto> vecPhoto, Map<String, String> mapExt, Map<Long, stPhotoSepcInfo> mapCoverSpecInfo, int iCoverType, stAlbumCoverCenterPoint cover_centerpoint)
    {
        this.sAlbumId = sAlbumId;
        this.iCreateUin = iCreateUin;
        this.iCreateTime = iCreateTime;
        this.iUpdateTime = iUpdateTime;
        this.iLastUploadTime = iLastUploadTime;
        this.iDiskUsed = iDiskUsed;
        this.iPhotoCnt = iPhotoCnt;
        this.iAlbumCnt = iAlbumCnt;
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.sCoverId = sCoverId;
        this.sCoverUrl = sCoverUrl;
        this.iPrivacy = iPrivacy;
        this.iType = iType;
        this.iCommentCnt = iCommentCnt;
        this.vecComment = vecComment;
        this.vecPhoto = vecPhoto;
        this.mapExt = mapExt;
        this.mapCoverSpecInfo = mapCoverSpecInfo;
        this.iCoverType = iCoverType;
        this.cover_centerpoint = cover_centerpoint;
    }

    /**
     * className and fullClassName both return the same package-qualified name.
     */
    public String className()
    {
        return "upp.stUppAlbum";
    }

    public String fullClassName()
    {
        return "upp.stUppAlbum";
    }

    /**
     * Each getter and setter pair is plain field access without validation, and collection getters
     * hand back the field reference itself, so mutating the result changes this struct.
     */
    public String getSAlbumId()
    {
        return sAlbumId;
    }

    public void setSAlbumId(String sAlbumId)
    {
        this.sAlbumId = sAlbumId;
    }

    public long getICreateUin()
    {
        return iCreateUin;
    }

    public void setICreateUin(long iCreateUin)
    {
        this.iCreateUin = iCreateUin;
    }

    public long getICreateTime()
    {
        return iCreateTime;
    }

    public void setICreateTime(long iCreateTime)
    {
        this.iCreateTime = iCreateTime;
    }

    public long getIUpdateTime()
    {
        return iUpdateTime;
    }

    public void setIUpdateTime(long iUpdateTime)
    {
        this.iUpdateTime = iUpdateTime;
    }

    public long getILastUploadTime()
    {
        return iLastUploadTime;
    }

    public void setILastUploadTime(long iLastUploadTime)
    {
        this.iLastUploadTime = iLastUploadTime;
    }

    public long getIDiskUsed()
    {
        return iDiskUsed;
    }

    public void setIDiskUsed(long iDiskUsed)
    {
        this.iDiskUsed = iDiskUsed;
    }

    public long getIPhotoCnt()
    {
        return iPhotoCnt;
    }

    public void setIPhotoCnt(long iPhotoCnt)
    {
        this.iPhotoCnt = iPhotoCnt;
    }

    public long getIAlbumCnt()
    {
        return iAlbumCnt;
    }

    public void setIAlbumCnt(long iAlbumCnt)
    {
        this.iAlbumCnt = iAlbumCnt;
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

    public String getSCoverUrl()
    {
        return sCoverUrl;
    }

    public void setSCoverUrl(String sCoverUrl)
    {
        this.sCoverUrl = sCoverUrl;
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

    public long getICommentCnt()
    {
        return iCommentCnt;
    }

    public void setICommentCnt(long iCommentCnt)
    {
        this.iCommentCnt = iCommentCnt;
    }

    public ArrayList<stUppComment> getVecComment()
    {
        return vecComment;
    }

    public void setVecComment(ArrayList<stUppComment> vecComment)
    {
        this.vecComment = vecComment;
    }

    public ArrayList<stUppPhoto> getVecPhoto()
    {
        return vecPhoto;
    }

    public void setVecPhoto(ArrayList<stUppPhoto> vecPhoto)
    {
        this.vecPhoto = vecPhoto;
    }

    public Map<String, String> getMapExt()
    {
        return mapExt;
    }

    public void setMapExt(Map<String, String> mapExt)
    {
        this.mapExt = mapExt;
    }

    public Map<Long, stPhotoSepcInfo> getMapCoverSpecInfo()
    {
        return mapCoverSpecInfo;
    }

    public void setMapCoverSpecInfo(Map<Long, stPhotoSepcInfo> mapCoverSpecInfo)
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

    @Override
    public boolean equals(Object o)
    {
        // A null argument is unequal and returns before the cast.
        if (o == null)
            return false;

        stUppAlbum t = (stUppAlbum) o;
        // Compares all twenty-one fields through JceUtil.equals and stops at the first mismatch,
        // so two albums are equal only when every scalar, string, list, map and the center point
        // match.
        return (JceUtil.equals(this.sAlbumId, t.sAlbumId))
                && (JceUtil.equals(this.iCreateUin, t.iCreateUin))
                && (JceUtil.equals(this.iCreateTime, t.iCreateTime))
                && (JceUtil.equals(this.iUpdateTime, t.iUpdateTime))
                && (JceUtil.equals(this.iLastUploadTime, t.iLastUploadTime))
                && (JceUtil.equals(this.iDiskUsed, t.iDiskUsed))
                && (JceUtil.equals(this.iPhotoCnt, t.iPhotoCnt))
                && (JceUtil.equals(this.iAlbumCnt, t.iAlbumCnt))
                && (JceUtil.equals(this.sTitle, t.sTitle))
                && (JceUtil.equals(this.sDesc, t.sDesc))
                && (JceUtil.equals(this.sCoverId, t.sCoverId))
                && (JceUtil.equals(this.sCoverUrl, t.sCoverUrl))
                && (JceUtil.equals(this.iPrivacy, t.iPrivacy))
                && (JceUtil.equals(this.iType, t.iType))
                && (JceUtil.equals(this.iCommentCnt, t.iCommentCnt))
                && (JceUtil.equals(this.vecComment, t.vecComment))
                && (JceUtil.equals(this.vecPhoto, t.vecPhoto))
                && (JceUtil.equals(this.mapExt, t.mapExt))
                && (JceUtil.equals(this.mapCoverSpecInfo, t.mapCoverSpecInfo))
                && (JceUtil.equals(this.iCoverType, t.iCoverType))
                && (JceUtil.equals(this.cover_centerpoint, t.cover_centerpoint));
    }

    @Override
    public int hashCode()
    {
        // Every call builds and catches an exception, prints its stack trace and returns 0, so all
        // instances report the same hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }


    @Override
    public Object clone()
    {
        Object o = null;

        try {
            // Object.clone makes a shallow copy: the copy shares the original's lists, maps and
            // center point object.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected; with assertions
            // disabled it would leave o null and return null.
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 to 17 and 19 are written on every call, in ascending order; readFrom must request
        // the same tag for each field, for example tag 8 for sTitle.
        _os.write(sAlbumId, 0);
        _os.write(iCreateUin, 1);
        _os.write(iCreateTime, 2);
        _os.write(iUpdateTime, 3);
        _os.write(iLastUploadTime, 4);
        _os.write(iDiskUsed, 5);
        _os.write(iPhotoCnt, 6);
        _os.write(iAlbumCnt, 7);
        _os.write(sTitle, 8);
        _os.write(sDesc, 9);
        _os.write(sCoverId, 10);
        _os.write(sCoverUrl, 11);
        _os.write(iPrivacy, 12);
        _os.write(iType, 13);
        _os.write(iCommentCnt, 14);
        _os.write(vecComment, 15);
        _os.write(vecPhoto, 16);
        _os.write(mapExt, 17);
        // When mapCoverSpecInfo is null tag 18 is simply absent from the output, which readFrom
        // accepts because it reads tag 18 as optional.
        if (null != mapCoverSpecInfo) {
            _os.write(mapCoverSpecInfo, 18);
        }
        // iCoverType is a primitive, so tag 19 is always written even though readFrom treats it as
        // optional.
        _os.write(iCoverType, 19);
        // Like tag 18, tag 20 is left out when cover_centerpoint is null.
        if (null != cover_centerpoint) {
            _os.write(cover_centerpoint, 20);
        }
    }


    /**
     * Static type templates used only by readFrom to tell the stream which element, key and value
     * types to decode; each is created on the first readFrom call and then reused by every
     * stUppAlbum instance.
     */
    static ArrayList<stUppComment> cache_vecComment;
    static ArrayList<stUppPhoto> cache_vecPhoto;
    static Map<String, String> cache_mapExt;
    static Map<Long, stPhotoSepcInfo> cache_mapCoverSpecInfo;
    static stAlbumCoverCenterPoint cache_cover_centerpoint;
    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tags 0 to 14 are read with the required flag set, so a stream lacking any of them is a
        // decode error; scalar reads pass the current field value as the default argument.
        this.sAlbumId = _is.readString(0, true);
        this.iCreateUin = _is.read(this.iCreateUin, 1, true);
        this.iCreateTime = _is.read(this.iCreateTime, 2, true);
        this.iUpdateTime = _is.read(this.iUpdateTime, 3, true);
        this.iLastUploadTime = _is.read(this.iLastUploadTime, 4, true);
        this.iDiskUsed = _is.read(this.iDiskUsed, 5, true);
        this.iPhotoCnt = _is.read(this.iPhotoCnt, 6, true);
        this.iAlbumCnt = _is.read(this.iAlbumCnt, 7, true);
        this.sTitle = _is.readString(8, true);
        this.sDesc = _is.readString(9, true);
        this.sCoverId = _is.readString(10, true);
        this.sCoverUrl = _is.readString(11, true);
        this.iPrivacy = _is.read(this.iPrivacy, 12, true);
        this.iType = _is.read(this.iType, 13, true);
        this.iCommentCnt = _is.read(this.iCommentCnt, 14, true);
        // One empty stUppComment is enough for the list prototype, since the stream only needs an
        // element to learn what type each decoded element should be.
        if (cache_vecComment == null) {
            cache_vecComment = new ArrayList<stUppComment>();
            stUppComment comment = new stUppComment();
            cache_vecComment.add(comment);
        }
        this.vecComment = (ArrayList<stUppComment>) _is.read(cache_vecComment, 15, true);
        if (cache_vecPhoto == null) {
            cache_vecPhoto = new ArrayList<stUppPhoto>();
            stUppPhoto photo = new stUppPhoto();
            cache_vecPhoto.add(photo);
        }
        this.vecPhoto = (ArrayList<stUppPhoto>) _is.read(cache_vecPhoto, 16, true);
        if (cache_mapExt == null) {
            cache_mapExt = new HashMap<String, String>();
            // The single pair marks both the key and the value as strings for the map decoder.
            cache_mapExt.put("", "");
        }
        this.mapExt = (Map<String, String>) _is.read(cache_mapExt, 17, true);
        if (cache_mapCoverSpecInfo == null) {
            cache_mapCoverSpecInfo = new HashMap<Long, stPhotoSepcInfo>();
            // Key 0 and an empty stPhotoSepcInfo likewise serve only as key and value type
            // templates.
            Long key = 0L;
            stPhotoSepcInfo info = new stPhotoSepcInfo();
            cache_mapCoverSpecInfo.put(key, info);
        }
        // From tag 18 on, the required flag is false, so a stream written by writeTo while
        // mapCoverSpecInfo and cover_centerpoint were null, holding tags 0 to 17 and 19, still
        // decodes.
        this.mapCoverSpecInfo = (Map<Long, stPhotoSepcInfo>) _is.read(cache_mapCoverSpecInfo, 18, false);
        // The current iCoverType is passed as the fallback for an absent tag 19, so on a fresh
        // instance it stays 0.
        this.iCoverType = _is.read(this.iCoverType, 19, false);
        if (cache_cover_centerpoint == null) {
            cache_cover_centerpoint = new stAlbumCoverCenterPoint();
        }
        // The center point prototype tells the stream which struct type to decode tag 20 into.
        this.cover_centerpoint = (stAlbumCoverCenterPoint) _is.read(cache_cover_centerpoint, 20, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        // Writes each field with its name as label, one call per field, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sAlbumId, "sAlbumId");
        _ds.display(iCreateUin, "iCreateUin");
        _ds.display(iCreateTime, "iCreateTime");
        _ds.display(iUpdateTime, "iUpdateTime");
        _ds.display(iLastUploadTime, "iLastUploadTime");
        _ds.display(iDiskUsed, "iDiskUsed");
        _ds.display(iPhotoCnt, "iPhotoCnt");
        _ds.display(iAlbumCnt, "iAlbumCnt");
        _ds.display(sTitle, "sTitle");
        _ds.display(sDesc, "sDesc");
        _ds.display(sCoverId, "sCoverId");
        _ds.display(sCoverUrl, "sCoverUrl");
        _ds.display(iPrivacy, "iPrivacy");
        _ds.display(iType, "iType");
        _ds.display(iCommentCnt, "iCommentCnt");
        _ds.display(vecComment, "vecComment");
        _ds.display(vecPhoto, "vecPhoto");
        _ds.display(mapExt, "mapExt");
        _ds.display(mapCoverSpecInfo, "mapCoverSpecInfo");
        _ds.display(iCoverType, "iCoverType");
        _ds.display(cover_centerpoint, "cover_centerpoint");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values only, without labels; only the final call, for cover_centerpoint, passes false,
        // so a field added at the end must take that false and the previous last field must switch
        // to true.
        _ds.displaySimple(sAlbumId, true);
        _ds.displaySimple(iCreateUin, true);
        _ds.displaySimple(iCreateTime, true);
        _ds.displaySimple(iUpdateTime, true);
        _ds.displaySimple(iLastUploadTime, true);
        _ds.displaySimple(iDiskUsed, true);
        _ds.displaySimple(iPhotoCnt, true);
        _ds.displaySimple(iAlbumCnt, true);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sDesc, true);
        _ds.displaySimple(sCoverId, true);
        _ds.displaySimple(sCoverUrl, true);
        _ds.displaySimple(iPrivacy, true);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(iCommentCnt, true);
        _ds.displaySimple(vecComment, true);
        _ds.displaySimple(vecPhoto, true);
        _ds.displaySimple(mapExt, true);
        _ds.displaySimple(mapCoverSpecInfo, true);
        _ds.displaySimple(iCoverType, true);
        _ds.displaySimple(cover_centerpoint, false);
    }

}
