/*
 * Carries a response as a JCE struct: a common response header, several long counters, an optional
 * stVipInfo struct and two maps of counts. writeTo serialises the fields under tags 0 to 8, and
 * readFrom reads them back under the same tags, so each field must keep the same tag number in
 * both methods. readFrom uses the static cache_ fields as type templates. It creates them lazily
 * on first use and reuses them for every later read by any instance. display and displaySimple
 * render the same fields in tag order into a StringBuilder.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stGetGuanjiaKeyRsp extends JceStruct implements Cloneable {

    /**
     * Tag 0. It is written without a null check and read as required.
     */
    public stRspComm rspComm = null;
    public long iKey = 0L;
    public long iPhotoTotal = 0L;
    public yellowStateWrapperSimpleInfo stVipInfo = null;
    /**
     * Tag 4, a raw Map. readFrom takes its key and value types from cache_mapLevel2Num, which
     * holds Integer keys and Integer values.
     */
    public Map mapLevel2Num = null;
    public long iWxNum = 0L;
    /**
     * Tag 6, a raw Map. Its element types come from cache_mapAlbum2PhotoNum, which has String keys
     * and Integer values.
     */
    public Map mapAlbum2PhotoNum = null;
    public long iUploadMovie = 0L;
    public long iBonus = 0L;

    public String className()
    {
        return "upp.stGetGuanjiaKeyRsp";
    }

    public String fullClassName()
    {
        return "upp.stGetGuanjiaKeyRsp";
    }

    public stGetGuanjiaKeyRsp()
    {
    }

    public stGetGuanjiaKeyRsp(stRspComm rspComm, long iKey, long iPhotoTotal, yellowStateWrapperSimpleInfo stVipInfo, Map mapLevel2Num, long iWxNum, Map mapAlbum2PhotoNum, long iUploadMovie, long iBonus)
    {
        this.rspComm = rspComm;
        this.iKey = iKey;
        this.iPhotoTotal = iPhotoTotal;
        this.stVipInfo = stVipInfo;
        this.mapLevel2Num = mapLevel2Num;
        this.iWxNum = iWxNum;
        this.mapAlbum2PhotoNum = mapAlbum2PhotoNum;
        this.iUploadMovie = iUploadMovie;
        this.iBonus = iBonus;
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public long getIKey()
    {
        return iKey;
    }

    public void setIKey(long iKey)
    {
        this.iKey = iKey;
    }

    public long getIPhotoTotal()
    {
        return iPhotoTotal;
    }

    public void setIPhotoTotal(long iPhotoTotal)
    {
        this.iPhotoTotal = iPhotoTotal;
    }

    public yellowStateWrapperSimpleInfo getStVipInfo()
    {
        return stVipInfo;
    }

    public void setStVipInfo(yellowStateWrapperSimpleInfo stVipInfo)
    {
        this.stVipInfo = stVipInfo;
    }

    public Map getMapLevel2Num()
    {
        return mapLevel2Num;
    }

    public void setMapLevel2Num(Map mapLevel2Num)
    {
        this.mapLevel2Num = mapLevel2Num;
    }

    public long getIWxNum()
    {
        return iWxNum;
    }

    public void setIWxNum(long iWxNum)
    {
        this.iWxNum = iWxNum;
    }

    public Map getMapAlbum2PhotoNum()
    {
        return mapAlbum2PhotoNum;
    }

    public void setMapAlbum2PhotoNum(Map mapAlbum2PhotoNum)
    {
        this.mapAlbum2PhotoNum = mapAlbum2PhotoNum;
    }

    public long getIUploadMovie()
    {
        return iUploadMovie;
    }

    public void setIUploadMovie(long iUploadMovie)
    {
        this.iUploadMovie = iUploadMovie;
    }

    public long getIBonus()
    {
        return iBonus;
    }

    public void setIBonus(long iBonus)
    {
        this.iBonus = iBonus;
    }

    /**
     * Compares every field through JceUtil.equals in tag order and returns false at the first
     * mismatch. A null argument returns false before the cast.
     */
    public boolean equals(Object o)
    {
        boolean ret = false;
        if(o == null)
            return false;
        stGetGuanjiaKeyRsp _ex = (stGetGuanjiaKeyRsp)o;
        if(!JceUtil.equals(rspComm, _ex.rspComm))
            return false;
        if(!JceUtil.equals(iKey, _ex.iKey))
            return false;
        if(!JceUtil.equals(iPhotoTotal, _ex.iPhotoTotal))
            return false;
        if(!JceUtil.equals(stVipInfo, _ex.stVipInfo))
            return false;
        if(!JceUtil.equals(mapLevel2Num, _ex.mapLevel2Num))
            return false;
        if(!JceUtil.equals(iWxNum, _ex.iWxNum))
            return false;
        if(!JceUtil.equals(mapAlbum2PhotoNum, _ex.mapAlbum2PhotoNum))
            return false;
        if(!JceUtil.equals(iUploadMovie, _ex.iUploadMovie))
            return false;
        if(!JceUtil.equals(iBonus, _ex.iBonus))
            return false;
        ret = true;
        return ret;
    }

    /**
     * Prints a stack trace on each call and always returns 0, so every instance has the same hash
     * code.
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
     * Shallow copy from Object.clone, so the copy shares rspComm, stVipInfo and both maps with
     * this object. The catch cannot run because the class implements Cloneable.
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
     * Fields go out in tag order, and only stVipInfo and the two maps are skipped when null. An
     * object with those three unset writes tags 0, 1, 2, 5, 7 and 8.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(rspComm, 0);
        _os.write(iKey, 1);
        _os.write(iPhotoTotal, 2);
        if(stVipInfo != null)
            _os.write(stVipInfo, 3);
        if(mapLevel2Num != null)
            _os.write(mapLevel2Num, 4);
        _os.write(iWxNum, 5);
        if(mapAlbum2PhotoNum != null)
            _os.write(mapAlbum2PhotoNum, 6);
        _os.write(iUploadMovie, 7);
        _os.write(iBonus, 8);
    }

    /**
     * Tags 0 and 1 are read as required, tags 2 to 8 as optional. For the long fields the current
     * value is passed as the default, so a missing optional tag keeps it. For example, a fresh
     * object that receives no tag 2 leaves iPhotoTotal at 0.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_rspComm == null)
        {
            cache_rspComm = new stRspComm();
        }
        rspComm = (stRspComm)_is.read(cache_rspComm, 0, true);
        iKey = _is.read(iKey, 1, true);
        iPhotoTotal = _is.read(iPhotoTotal, 2, false);
        if(cache_stVipInfo == null)
        {
            cache_stVipInfo = new yellowStateWrapperSimpleInfo();
        }
        stVipInfo = (yellowStateWrapperSimpleInfo)_is.read(cache_stVipInfo, 3, false);
        // The single placeholder entry gives the reader the key and value types for tag 4.
        if(cache_mapLevel2Num == null)
        {
            cache_mapLevel2Num = new HashMap();
            Integer levelKey = Integer.valueOf(0);
            Integer levelNum = Integer.valueOf(0);
            cache_mapLevel2Num.put(levelKey, levelNum);
        }
        mapLevel2Num = (Map)_is.read(cache_mapLevel2Num, 4, false);
        iWxNum = _is.read(iWxNum, 5, false);
        // The placeholder entry declares String keys and Integer values for tag 6.
        if(cache_mapAlbum2PhotoNum == null)
        {
            cache_mapAlbum2PhotoNum = new HashMap();
            Integer photoNum = Integer.valueOf(0);
            cache_mapAlbum2PhotoNum.put("", photoNum);
        }
        mapAlbum2PhotoNum = (Map)_is.read(cache_mapAlbum2PhotoNum, 6, false);
        iUploadMovie = _is.read(iUploadMovie, 7, false);
        iBonus = _is.read(iBonus, 8, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(iKey, "iKey");
        _ds.display(iPhotoTotal, "iPhotoTotal");
        _ds.display(stVipInfo, "stVipInfo");
        _ds.display(mapLevel2Num, "mapLevel2Num");
        _ds.display(iWxNum, "iWxNum");
        _ds.display(mapAlbum2PhotoNum, "mapAlbum2PhotoNum");
        _ds.display(iUploadMovie, "iUploadMovie");
        _ds.display(iBonus, "iBonus");
    }

    /**
     * Same order as display but without field names. The trailing flag is true for every field
     * except iBonus, the last one.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(iKey, true);
        _ds.displaySimple(iPhotoTotal, true);
        _ds.displaySimple(stVipInfo, true);
        _ds.displaySimple(mapLevel2Num, true);
        _ds.displaySimple(iWxNum, true);
        _ds.displaySimple(mapAlbum2PhotoNum, true);
        _ds.displaySimple(iUploadMovie, true);
        _ds.displaySimple(iBonus, false);
    }

    /**
     * Static templates shared by every instance of this class. Each one is created on the first
     * readFrom that needs it and reused afterwards.
     */
    static stRspComm cache_rspComm;
    static yellowStateWrapperSimpleInfo cache_stVipInfo;
    static Map cache_mapLevel2Num;
    static Map cache_mapAlbum2PhotoNum;
}
