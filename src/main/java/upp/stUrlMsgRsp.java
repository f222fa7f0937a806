/*
 * Carries a response record through the JCE binary format: a return code, a response URL, two
 * timestamps, a map of per-spec photo info keyed by Long, and a photo id. writeTo emits each field
 * under a fixed numeric tag and readFrom decodes the same tags back, so the two must stay in step
 * with each other and with any peer that encodes this record. The static cache_mapSpecInfo is one
 * prototype shared by every instance. readFrom builds it once and hands it to the decoder as a
 * type sample. display and displaySimple render the fields in tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stUrlMsgRsp extends JceStruct implements Cloneable
{
    /**
     * Type sample for the map at tag 4: one Long key mapped to an empty stPhotoSepcInfo. It is
     * null until the first readFrom of any instance builds it, and every later decode reuses it.
     */
    static Map cache_mapSpecInfo;

    /**
     * Strings start empty and numbers start at zero, but mapSpecInfo starts null and stays so
     * until it is set or decoded.
     */
    public stUrlMsgRsp()
    {
        this.iRet = 0;
        this.sRspUrl = "";
        this.uploadtime = 0L;
        this.updatetime = 0L;
        this.mapSpecInfo = null;
        this.sPhotoId = "";
    }

    /**
     * Stores every argument as given, including the map reference itself, with no checks.
     */
    public stUrlMsgRsp(int iRet, String sRspUrl, long uploadtime, long updatetime, Map mapSpecInfo, String sPhotoId)
    {
        this.iRet = iRet;
        this.sRspUrl = sRspUrl;
        this.uploadtime = uploadtime;
        this.updatetime = updatetime;
        this.mapSpecInfo = mapSpecInfo;
        this.sPhotoId = sPhotoId;
    }

    public String className()
    {
        return "upp.stUrlMsgRsp";
    }

    public String fullClassName()
    {
        return "upp.stUrlMsgRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public String getSRspUrl()
    {
        return sRspUrl;
    }

    public void setSRspUrl(String sRspUrl)
    {
        this.sRspUrl = sRspUrl;
    }

    public long getUploadtime()
    {
        return uploadtime;
    }

    public void setUploadtime(long uploadtime)
    {
        this.uploadtime = uploadtime;
    }

    public long getUpdatetime()
    {
        return updatetime;
    }

    public void setUpdatetime(long updatetime)
    {
        this.updatetime = updatetime;
    }

    /**
     * 各规格的照片信息
     */
    public Map getMapSpecInfo()
    {
        return mapSpecInfo;
    }

    public void setMapSpecInfo(Map mapSpecInfo)
    {
        this.mapSpecInfo = mapSpecInfo;
    }

    public String getSPhotoId()
    {
        return sPhotoId;
    }

    public void setSPhotoId(String sPhotoId)
    {
        this.sPhotoId = sPhotoId;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        stUrlMsgRsp r = (stUrlMsgRsp) obj;
        return JceUtil.equals(this.iRet, r.iRet) && JceUtil.equals(this.sRspUrl, r.sRspUrl) && JceUtil.equals(this.uploadtime, r.uploadtime) && JceUtil.equals(this.updatetime, r.updatetime) && JceUtil.equals(this.mapSpecInfo, r.mapSpecInfo) && JceUtil.equals(this.sPhotoId, r.sPhotoId);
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
        // Tags 0 to 4 are written unconditionally and readFrom reads each of them as required, so
        // the tag numbers here and in readFrom must match one to one.
        _os.write(iRet, 0);
        _os.write(sRspUrl, 1);
        _os.write(uploadtime, 2);
        _os.write(updatetime, 3);
        _os.write(mapSpecInfo, 4);
        // Only the photo id is skipped when null, which leaves tag 5 out of the stream; readFrom
        // reads tag 5 as optional, so such a record still decodes.
        if (sPhotoId != null) {
            _os.write(sPhotoId, 5);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The current field value only picks the int overload of read; the final true marks tags 0
        // to 4 as required.
        this.iRet = _is.read(iRet, 0, true);
        this.sRspUrl = _is.readString(1, true);
        this.uploadtime = _is.read(uploadtime, 2, true);
        this.updatetime = _is.read(updatetime, 3, true);
        // Builds the map prototype on first use: the 0L key and the empty stPhotoSepcInfo exist
        // only to tell the decoder to produce Long keys and stPhotoSepcInfo values.
        if (cache_mapSpecInfo == null)
        {
            cache_mapSpecInfo = new HashMap();
            Long _k0 = 0L;
            stPhotoSepcInfo _v0 = new stPhotoSepcInfo();
            cache_mapSpecInfo.put(_k0, _v0);
        }
        this.mapSpecInfo = (Map) _is.read(cache_mapSpecInfo, 4, true);
        // Tag 5 is optional, matching writeTo, which leaves it out when sPhotoId is null.
        this.sPhotoId = _is.readString(5, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Labels each field with its own name, in tag order 0 to 5, so the output lines up with
        // the encoded layout.
        _ds.display(iRet, "iRet");
        _ds.display(sRspUrl, "sRspUrl");
        _ds.display(uploadtime, "uploadtime");
        _ds.display(updatetime, "updatetime");
        _ds.display(mapSpecInfo, "mapSpecInfo");
        _ds.display(sPhotoId, "sPhotoId");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(sRspUrl, true);
        _ds.displaySimple(uploadtime, true);
        _ds.displaySimple(updatetime, true);
        _ds.displaySimple(mapSpecInfo, true);
        _ds.displaySimple(sPhotoId, false);
    }
    /**
     * 返回码
     */
    public int iRet;

    /**
     * 回包url地址
     */
    public String sRspUrl;

    /**
     * 上传时间
     */
    public long uploadtime;

    /**
     * 更新时间
     */
    public long updatetime;

    /**
     * 各规格的照片信息
     */
    public Map mapSpecInfo;

    /**
     * 照片ID
     */
    public String sPhotoId;
}
