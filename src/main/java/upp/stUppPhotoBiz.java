/*
 * Photo business-data record that converts to and from a JCE tagged stream, with ten public fields
 * bound to tags 0 to 9. writeTo and readFrom walk the fields in the same ascending tag order, so a
 * field's tag must agree in both methods and with the peer. Map and nested-struct fields are
 * decoded against static prototypes that readFrom creates on first use and shares across all
 * instances. display and displaySimple render the fields as text through JceDisplayer.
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
public final class stUppPhotoBiz extends JceStruct implements Cloneable
{
    public java.lang.String sTitle = "";

    public java.lang.String sDesc = "";

    public int iType = 0;

    public long iCommentCnt = 0L;

    /**
     * Decoded as a map with String keys and String values, per its prototype in readFrom.
     */
    public java.util.Map mapExt = null;

    /**
     * Always written at tag 5 but read as optional, so a stream without tag 5 leaves the value
     * this field held before readFrom.
     */
    public long iFlag = 0L;

    /**
     * Optional tag 6 with Integer keys and String values; writeTo skips it while null.
     */
    public java.util.Map mapExif = null;

    /**
     * Optional tag 7; writeTo skips it while null.
     */
    public upp.stUppPoi poi = null;

    /**
     * Optional tag 8; writeTo skips it while null.
     */
    public upp.stUppCenterPointAndFace cpoint_and_face = null;

    /**
     * Same struct type as poi but carried separately at optional tag 9, with its own prototype in
     * readFrom.
     */
    public upp.stUppPoi geo = null;

    public String className()
    {
        return "upp.stUppPhotoBiz";
    }

    public String fullClassName()
    {
        return "upp.stUppPhotoBiz";
    }

    public stUppPhotoBiz()
    {
    }

    /**
     * Stores each argument as given; maps and nested structs are shared with the caller by
     * reference.
     */
    public stUppPhotoBiz(java.lang.String sTitle, java.lang.String sDesc, int iType,
            long iCommentCnt, java.util.Map mapExt, long iFlag, java.util.Map mapExif,
            upp.stUppPoi poi, upp.stUppCenterPointAndFace cpoint_and_face, upp.stUppPoi geo)
    {
        this.sTitle = sTitle;
        this.sDesc = sDesc;
        this.iType = iType;
        this.iCommentCnt = iCommentCnt;
        this.mapExt = mapExt;
        this.iFlag = iFlag;
        this.mapExif = mapExif;
        this.poi = poi;
        this.cpoint_and_face = cpoint_and_face;
        this.geo = geo;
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

    public upp.stUppPoi getGeo()
    {
        return geo;
    }

    public void setGeo(upp.stUppPoi geo)
    {
        this.geo = geo;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        upp.stUppPhotoBiz other = (upp.stUppPhotoBiz) o;
        // Compares all ten fields pairwise through JceUtil.equals in tag order, stopping at the
        // first mismatch.
        return (JceUtil.equals(sTitle, other.sTitle)) && (JceUtil.equals(sDesc, other.sDesc))
                && (JceUtil.equals(iType, other.iType))
                && (JceUtil.equals(iCommentCnt, other.iCommentCnt))
                && (JceUtil.equals(mapExt, other.mapExt)) && (JceUtil.equals(iFlag, other.iFlag))
                && (JceUtil.equals(mapExif, other.mapExif)) && (JceUtil.equals(poi, other.poi))
                && (JceUtil.equals(cpoint_and_face, other.cpoint_and_face))
                && (JceUtil.equals(geo, other.geo));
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
     * Writes tags 0 to 5 unconditionally and tags 6 to 9 only when non-null; with all four
     * optional fields null the stream gets six fields, tags 0 through 5.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(sTitle, 0);
        _os.write(sDesc, 1);
        _os.write(iType, 2);
        _os.write(iCommentCnt, 3);
        _os.write(mapExt, 4);
        _os.write(iFlag, 5);
        if (null != mapExif)
        {
            _os.write(mapExif, 6);
        }
        if (null != poi)
        {
            _os.write(poi, 7);
        }
        if (null != cpoint_and_face)
        {
            _os.write(cpoint_and_face, 8);
        }
        if (null != geo)
        {
            _os.write(geo, 9);
        }
    }

    /**
     * Static prototypes shared by all instances, created by readFrom on first use and handed to
     * _is.read as type templates.
     */
    static java.util.Map cache_mapExt;

    static java.util.Map cache_mapExif;

    static upp.stUppPoi cache_poi;

    static upp.stUppCenterPointAndFace cache_cpoint_and_face;

    static upp.stUppPoi cache_geo;

    /**
     * Decodes in ascending tag order; tags 0 to 4 are requested as required and tags 5 to 9 as
     * optional.
     */
    public void readFrom(JceInputStream _is)
    {
        sTitle = _is.readString(0, true);
        sDesc = _is.readString(1, true);
        iType = _is.read(iType, 2, true);
        iCommentCnt = _is.read(iCommentCnt, 3, true);
        if (cache_mapExt == null)
        {
            // A sample entry with a String key and a String value fixes the types of the map at
            // tag 4.
            cache_mapExt = new java.util.HashMap();
            cache_mapExt.put("", "");
        }
        mapExt = (java.util.Map) _is.read(cache_mapExt, 4, true);
        iFlag = _is.read(iFlag, 5, false);
        if (cache_mapExif == null)
        {
            cache_mapExif = new java.util.HashMap();
            // A sample entry with an Integer key and a String value fixes the types of the
            // optional map at tag 6.
            Integer exifKey = 0;
            cache_mapExif.put(exifKey, "");
        }
        mapExif = (java.util.Map) _is.read(cache_mapExif, 6, false);
        if (cache_poi == null)
        {
            cache_poi = new stUppPoi();
        }
        poi = (upp.stUppPoi) _is.read(cache_poi, 7, false);
        if (cache_cpoint_and_face == null)
        {
            cache_cpoint_and_face = new stUppCenterPointAndFace();
        }
        cpoint_and_face = (upp.stUppCenterPointAndFace) _is.read(cache_cpoint_and_face, 8, false);
        if (cache_geo == null)
        {
            // Separate prototype from cache_poi even though both are stUppPoi, so the tag 7 and
            // tag 9 reads each have their own template.
            cache_geo = new stUppPoi();
        }
        geo = (upp.stUppPoi) _is.read(cache_geo, 9, false);
    }

    /**
     * Prints every field with its name at the given indent level, in tag order, including optional
     * fields that writeTo leaves out when null.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sTitle, "sTitle");
        _ds.display(sDesc, "sDesc");
        _ds.display(iType, "iType");
        _ds.display(iCommentCnt, "iCommentCnt");
        _ds.display(mapExt, "mapExt");
        _ds.display(iFlag, "iFlag");
        _ds.display(mapExif, "mapExif");
        _ds.display(poi, "poi");
        _ds.display(cpoint_and_face, "cpoint_and_face");
        _ds.display(geo, "geo");
    }

    /**
     * Prints the fields without names; only the final call passes false, marking the end of the
     * list.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sDesc, true);
        _ds.displaySimple(iType, true);
        _ds.displaySimple(iCommentCnt, true);
        _ds.displaySimple(mapExt, true);
        _ds.displaySimple(iFlag, true);
        _ds.displaySimple(mapExif, true);
        _ds.displaySimple(poi, true);
        _ds.displaySimple(cpoint_and_face, true);
        _ds.displaySimple(geo, false);
    }

}
