/*
 * Carries a reduced album record as a JCE struct: the title, description, cover, privacy, type,
 * comment count, extension map and cover fields of stUppAlbum, without its id, owner, times, usage
 * counts, cover URL or comment and photo lists. Its tags are numbered afresh from 0 to 9, so
 * sTitle travels as tag 0 here but as tag 8 in stUppAlbum, and one struct's bytes do not line up
 * with the other's fields. writeTo and readFrom must keep the same tag order, readFrom relying on
 * static prototypes built once per class for the map and nested struct types.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stUppAlbumBiz extends JceStruct implements Cloneable
{
    public String sTitle = "";
    public String sDesc = "";
    public String sCoverId = "";
    public long iPrivacy = 0;
    public int iType = 0;
    public long iCommentCnt = 0;
    public Map<String, String> mapExt = null;
    public Map<Long, stPhotoSepcInfo> mapCoverSpecInfo = null;
    public int iCoverType = 0;
    public stAlbumCoverCenterPoint cover_centerpoint = null;

    public stUppAlbumBiz()
    {
    }


    /**
     * Assigns arguments as given, in tag order 0 to 9; the two maps and the center point are
     * shared with the caller, not copied.
     */
    public stUppAlbumBiz(String sTitle, String sDesc, String sCoverId, long iPrivacy, int iType, long iCommentCnt, Map<String, String> mapExt, Map<Long, stPhotoSepcInfo> mapCoverSpecInfo, int iCoverType, stAlbumCoverCenterPoint cover_centerpoint)
    {
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.sCoverId = sCoverId;
        this.iPrivacy = iPrivacy;
        this.iType = iType;
        this.iCommentCnt = iCommentCnt;
        this.mapExt = mapExt;
        this.mapCoverSpecInfo = mapCoverSpecInfo;
        this.iCoverType = iCoverType;
        this.cover_centerpoint = cover_centerpoint;
    }

    public String className()
    {
        return "upp.stUppAlbumBiz";
    }

    public String fullClassName()
    {
        return "upp.stUppAlbumBiz";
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

    public long getICommentCnt()
    {
        return iCommentCnt;
    }

    public void setICommentCnt(long iCommentCnt)
    {
        this.iCommentCnt = iCommentCnt;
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
        if (o == null)
            return false;

        // Null gives false before the cast; otherwise all ten fields are compared with
        // JceUtil.equals, and the first mismatch ends the check.
        stUppAlbumBiz t = (stUppAlbumBiz) o;
        return (JceUtil.equals(this.sTitle, t.sTitle))
                && (JceUtil.equals(this.sDesc, t.sDesc))
                && (JceUtil.equals(this.sCoverId, t.sCoverId))
                && (JceUtil.equals(this.iPrivacy, t.iPrivacy))
                && (JceUtil.equals(this.iType, t.iType))
                && (JceUtil.equals(this.iCommentCnt, t.iCommentCnt))
                && (JceUtil.equals(this.mapExt, t.mapExt))
                && (JceUtil.equals(this.mapCoverSpecInfo, t.mapCoverSpecInfo))
                && (JceUtil.equals(this.iCoverType, t.iCoverType))
                && (JceUtil.equals(this.cover_centerpoint, t.cover_centerpoint));
    }

    @Override
    public int hashCode()
    {
        // As in stUppAlbum, every call prints a stack trace and returns 0.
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
            // Shallow copy, so both maps and the center point object are shared between the copy
            // and the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 to 6 and 8 are written on every call, while tags 7 and 9 are written only when
        // their fields are non-null, which readFrom accepts by reading them as optional.
        _os.write(sTitle, 0);
        _os.write(sDesc, 1);
        _os.write(sCoverId, 2);
        _os.write(iPrivacy, 3);
        _os.write(iType, 4);
        _os.write(iCommentCnt, 5);
        _os.write(mapExt, 6);
        if (null != mapCoverSpecInfo) {
            _os.write(mapCoverSpecInfo, 7);
        }
        _os.write(iCoverType, 8);
        if (null != cover_centerpoint) {
            _os.write(cover_centerpoint, 9);
        }
    }


    /**
     * Static type templates, built on the first readFrom call and reused by every instance of this
     * class; they are distinct from the same-named fields in stUppAlbum.
     */
    static Map<String, String> cache_mapExt;
    static Map<Long, stPhotoSepcInfo> cache_mapCoverSpecInfo;
    static stAlbumCoverCenterPoint cache_cover_centerpoint;
    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tags 0 to 6 are read as required, so a stream missing any of them fails to decode.
        this.sTitle = _is.readString(0, true);
        this.sDesc = _is.readString(1, true);
        this.sCoverId = _is.readString(2, true);
        this.iPrivacy = _is.read(this.iPrivacy, 3, true);
        this.iType = _is.read(this.iType, 4, true);
        this.iCommentCnt = _is.read(this.iCommentCnt, 5, true);
        if (cache_mapExt == null) {
            cache_mapExt = new HashMap<String, String>();
            // This single pair only tells the decoder that keys and values are strings.
            cache_mapExt.put("", "");
        }
        this.mapExt = (Map<String, String>) _is.read(cache_mapExt, 6, true);
        if (cache_mapCoverSpecInfo == null) {
            cache_mapCoverSpecInfo = new HashMap<Long, stPhotoSepcInfo>();
            Long key = 0L;
            stPhotoSepcInfo info = new stPhotoSepcInfo();
            cache_mapCoverSpecInfo.put(key, info);
        }
        // Tag 7 onward is optional: a stream written while mapCoverSpecInfo and cover_centerpoint
        // were both null holds tags 0 to 6 and 8 and still decodes.
        this.mapCoverSpecInfo = (Map<Long, stPhotoSepcInfo>) _is.read(cache_mapCoverSpecInfo, 7, false);
        // The current iCoverType is the fallback when tag 8 is absent.
        this.iCoverType = _is.read(this.iCoverType, 8, false);
        if (cache_cover_centerpoint == null) {
            cache_cover_centerpoint = new stAlbumCoverCenterPoint();
        }
        this.cover_centerpoint = (stAlbumCoverCenterPoint) _is.read(cache_cover_centerpoint, 9, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        // Labelled output, one field per call, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sTitle, "sTitle");
        _ds.display(sDesc, "sDesc");
        _ds.display(sCoverId, "sCoverId");
        _ds.display(iPrivacy, "iPrivacy");
        _ds.display(iType, "iType");
        _ds.display(iCommentCnt, "iCommentCnt");
        _ds.display(mapExt, "mapExt");
        _ds.display(mapCoverSpecInfo, "mapCoverSpecInfo");
        _ds.display(iCoverType, "iCoverType");
        _ds.display(cover_centerpoint, "cover_centerpoint");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        // Only the last call passes false; keep it on the final field when adding one.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sDesc, true);
        _ds.displaySimple(sCoverId, true);
        _ds.displaySimple(iPrivacy, true);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(iCommentCnt, true);
        _ds.displaySimple(mapExt, true);
        _ds.displaySimple(mapCoverSpecInfo, true);
        _ds.displaySimple(iCoverType, true);
        _ds.displaySimple(cover_centerpoint, false);
    }

}
