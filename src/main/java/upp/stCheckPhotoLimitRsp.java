/*
 * Response struct for a photo limit check, encoded under JCE tags 0 to 10. It carries a common
 * response header, seven long values, a stVipInfo struct and two maps. Tags 0 to 3 are required on
 * read and tags 4 to 10 are optional, so data lacking the later tags still decodes, with those
 * fields keeping their current values. readFrom relies on four static prototypes, built lazily and
 * shared by all instances, to tell the stream which struct or map element types to decode. writeTo
 * emits every tag except 6, which is left out when its map is null.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stCheckPhotoLimitRsp extends JceStruct
    implements Cloneable
{

    /**
     * Zeroes every long and leaves the header, the stVipInfo struct and both maps null.
     */
    public stCheckPhotoLimitRsp()
    {
        rspComm = null;
        iPhotoTotal = 0L;
        stVipInfo = null;
        mapLevel2Num = null;
        iAlbumi2PhotoNum = 0L;
        iDeliverType = 0L;
        mapAlbum2PhotoNum = null;
        iWxNum = 0L;
        iMovieLimit = 0L;
        iMovieNum = 0L;
        iBonus = 0L;
    }

    /**
     * Maps and structs are stored by reference, not copied.
     */
    public stCheckPhotoLimitRsp(stRspComm rspComm, long iPhotoTotal, yellowStateWrapperSimpleInfo stVipInfo, Map mapLevel2Num, long iAlbumi2PhotoNum, long iDeliverType, 
            Map mapAlbum2PhotoNum, long iWxNum, long iMovieLimit, long iMovieNum, long iBonus)
    {
        this.rspComm = null;
        this.iPhotoTotal = 0L;
        this.stVipInfo = null;
        this.mapLevel2Num = null;
        this.iAlbumi2PhotoNum = 0L;
        this.iDeliverType = 0L;
        this.mapAlbum2PhotoNum = null;
        this.iWxNum = 0L;
        this.iMovieLimit = 0L;
        this.iMovieNum = 0L;
        this.iBonus = 0L;
        this.rspComm = rspComm;
        this.iPhotoTotal = iPhotoTotal;
        this.stVipInfo = stVipInfo;
        this.mapLevel2Num = mapLevel2Num;
        this.iAlbumi2PhotoNum = iAlbumi2PhotoNum;
        this.iDeliverType = iDeliverType;
        this.mapAlbum2PhotoNum = mapAlbum2PhotoNum;
        this.iWxNum = iWxNum;
        this.iMovieLimit = iMovieLimit;
        this.iMovieNum = iMovieNum;
        this.iBonus = iBonus;
    }

    public String className()
    {
        return "upp.stCheckPhotoLimitRsp";
    }

    public String fullClassName()
    {
        return "upp.stCheckPhotoLimitRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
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

    public long getIAlbumi2PhotoNum()
    {
        return iAlbumi2PhotoNum;
    }

    public void setIAlbumi2PhotoNum(long iAlbumi2PhotoNum)
    {
        this.iAlbumi2PhotoNum = iAlbumi2PhotoNum;
    }

    public long getIDeliverType()
    {
        return iDeliverType;
    }

    public void setIDeliverType(long iDeliverType)
    {
        this.iDeliverType = iDeliverType;
    }

    public Map getMapAlbum2PhotoNum()
    {
        return mapAlbum2PhotoNum;
    }

    public void setMapAlbum2PhotoNum(Map mapAlbum2PhotoNum)
    {
        this.mapAlbum2PhotoNum = mapAlbum2PhotoNum;
    }

    public long getIWxNum()
    {
        return iWxNum;
    }

    public void setIWxNum(long iWxNum)
    {
        this.iWxNum = iWxNum;
    }

    public long getIMovieLimit()
    {
        return iMovieLimit;
    }

    public void setIMovieLimit(long iMovieLimit)
    {
        this.iMovieLimit = iMovieLimit;
    }

    public long getIMovieNum()
    {
        return iMovieNum;
    }

    public void setIMovieNum(long iMovieNum)
    {
        this.iMovieNum = iMovieNum;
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
     * Compares all eleven fields through JceUtil, maps included. The argument is cast directly, so
     * it must be an instance of this class.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            stCheckPhotoLimitRsp other = (stCheckPhotoLimitRsp)o;
            return JceUtil.equals(rspComm, other.rspComm) && JceUtil.equals(iPhotoTotal, other.iPhotoTotal) && JceUtil.equals(stVipInfo, other.stVipInfo) && JceUtil.equals(mapLevel2Num, other.mapLevel2Num) && JceUtil.equals(iAlbumi2PhotoNum, other.iAlbumi2PhotoNum) && JceUtil.equals(iDeliverType, other.iDeliverType) && JceUtil.equals(mapAlbum2PhotoNum, other.mapAlbum2PhotoNum) && JceUtil.equals(iWxNum, other.iWxNum) && JceUtil.equals(iMovieLimit, other.iMovieLimit) && JceUtil.equals(iMovieNum, other.iMovieNum) && JceUtil.equals(iBonus, other.iBonus);
        }
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself.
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
     * Shallow copy: the clone shares the header, stVipInfo and both maps with this object, so
     * mutating one of them affects both.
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
     * Writes tags 0 to 10 in field order. Only mapAlbum2PhotoNum is null-checked, so it is the one
     * field that may be left out of the encoding.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(rspComm, 0);
        _os.write(iPhotoTotal, 1);
        _os.write(stVipInfo, 2);
        _os.write(mapLevel2Num, 3);
        _os.write(iAlbumi2PhotoNum, 4);
        _os.write(iDeliverType, 5);
        // Skipping tag 6 here pairs with readFrom reading that tag as optional.
        if(mapAlbum2PhotoNum != null)
            _os.write(mapAlbum2PhotoNum, 6);
        _os.write(iWxNum, 7);
        _os.write(iMovieLimit, 8);
        _os.write(iMovieNum, 9);
        _os.write(iBonus, 10);
    }

    /**
     * Prototypes passed to the stream calls in readFrom. Their types, and for the maps their
     * sample entry, tell the decoder what to build. They are static and filled lazily, so every
     * instance shares them.
     */
    static stRspComm cache_rspComm;
    static yellowStateWrapperSimpleInfo cache_stVipInfo;
    static Map cache_mapLevel2Num;
    static Map cache_mapAlbum2PhotoNum;

    public void readFrom(JceInputStream _is)
    {
        if(cache_rspComm == null)
            cache_rspComm = new stRspComm();
        rspComm = (stRspComm)_is.read(cache_rspComm, 0, true);
        iPhotoTotal = _is.read(iPhotoTotal, 1, true);
        if(cache_stVipInfo == null)
            cache_stVipInfo = new yellowStateWrapperSimpleInfo();
        stVipInfo = (yellowStateWrapperSimpleInfo)_is.read(cache_stVipInfo, 2, true);
        // The single Integer-to-Integer entry serves only to give the decoder this map's key and
        // value types.
        if(cache_mapLevel2Num == null)
        {
            cache_mapLevel2Num = new HashMap();
            Integer levelKey = Integer.valueOf(0);
            Integer levelValue = Integer.valueOf(0);
            cache_mapLevel2Num.put(levelKey, levelValue);
        }
        // Tags 0 to 3 are required, so an encoding missing any of them fails to decode.
        mapLevel2Num = (Map)_is.read(cache_mapLevel2Num, 3, true);
        // From here on the tags are optional. The current field value is passed in and returned
        // unchanged when the tag is absent; for example, a fresh instance keeps 0 for
        // iAlbumi2PhotoNum if tag 4 is missing.
        iAlbumi2PhotoNum = _is.read(iAlbumi2PhotoNum, 4, false);
        iDeliverType = _is.read(iDeliverType, 5, false);
        // The sample entry's String key and Integer value set the key and value types expected at
        // tag 6.
        if(cache_mapAlbum2PhotoNum == null)
        {
            cache_mapAlbum2PhotoNum = new HashMap();
            Integer photoNum = Integer.valueOf(0);
            cache_mapAlbum2PhotoNum.put("", photoNum);
        }
        mapAlbum2PhotoNum = (Map)_is.read(cache_mapAlbum2PhotoNum, 6, false);
        iWxNum = _is.read(iWxNum, 7, false);
        iMovieLimit = _is.read(iMovieLimit, 8, false);
        iMovieNum = _is.read(iMovieNum, 9, false);
        iBonus = _is.read(iBonus, 10, false);
    }

    /**
     * Prints each field with its name at the given indent level, in tag order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(iPhotoTotal, "iPhotoTotal");
        _ds.display(stVipInfo, "stVipInfo");
        _ds.display(mapLevel2Num, "mapLevel2Num");
        _ds.display(iAlbumi2PhotoNum, "iAlbumi2PhotoNum");
        _ds.display(iDeliverType, "iDeliverType");
        _ds.display(mapAlbum2PhotoNum, "mapAlbum2PhotoNum");
        _ds.display(iWxNum, "iWxNum");
        _ds.display(iMovieLimit, "iMovieLimit");
        _ds.display(iMovieNum, "iMovieNum");
        _ds.display(iBonus, "iBonus");
    }

    /**
     * Prints values only, in tag order. Passing false on the last call keeps a separator from
     * trailing iBonus.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(iPhotoTotal, true);
        _ds.displaySimple(stVipInfo, true);
        _ds.displaySimple(mapLevel2Num, true);
        _ds.displaySimple(iAlbumi2PhotoNum, true);
        _ds.displaySimple(iDeliverType, true);
        _ds.displaySimple(mapAlbum2PhotoNum, true);
        _ds.displaySimple(iWxNum, true);
        _ds.displaySimple(iMovieLimit, true);
        _ds.displaySimple(iMovieNum, true);
        _ds.displaySimple(iBonus, false);
    }

    public stRspComm rspComm;
    public long iPhotoTotal;
    public yellowStateWrapperSimpleInfo stVipInfo;
    /**
     * Raw map whose decoded key and value types follow the sample entry in cache_mapLevel2Num,
     * Integer to Integer.
     */
    public Map mapLevel2Num;
    public long iAlbumi2PhotoNum;
    public long iDeliverType;
    /**
     * Raw map decoded with String keys and Integer values, as set by cache_mapAlbum2PhotoNum. It
     * may stay null and is then not written.
     */
    public Map mapAlbum2PhotoNum;
    public long iWxNum;
    public long iMovieLimit;
    public long iMovieNum;
    public long iBonus;
}
