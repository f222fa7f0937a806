/*
 * Defines a response message in the JCE tagged binary format. writeTo emits a common response
 * header, a long, a byte and a string-to-long map under tags 0 to 3. It then writes a
 * string-to-string map, a long and a map of strings to stPhotoMd5 under tags 4 to 6, leaving out 4
 * and 6 when their maps are null. readFrom mirrors those tags, requiring 0 to 3 and accepting the
 * absence of 4 to 6. Lazily built static templates, shared by all instances, tell the decoder each
 * map's types.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stListMd5Rsp extends JceStruct implements Cloneable
{
    /**
     * Static template given to the stream by readFrom; created once, then shared by all instances.
     */
    static stRspComm cache_rspComm;
    public stRspComm rspComm = null;

    public long iTotal = 0L;

    public byte iFinish = 0;

    static Map cache_mapMd5;
    public Map mapMd5 = null;

    static Map cache_mapNextStart;
    public Map mapNextStart = null;

    public long uiReadTime = 0L;

    static Map cache_mapPhotoMd5;
    public Map mapPhotoMd5 = null;

    public String className()
    {
        return "upp.stListMd5Rsp";
    }

    public String fullClassName()
    {
        return "upp.stListMd5Rsp";
    }

    public stListMd5Rsp()
    {
    }

    public stListMd5Rsp(stRspComm rspComm, long iTotal, byte iFinish, Map mapMd5, Map mapNextStart, long uiReadTime, Map mapPhotoMd5)
    {
        this.rspComm = rspComm;
        this.iTotal = iTotal;
        this.iFinish = iFinish;
        this.mapMd5 = mapMd5;
        this.mapNextStart = mapNextStart;
        this.uiReadTime = uiReadTime;
        this.mapPhotoMd5 = mapPhotoMd5;
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public long getITotal()
    {
        return iTotal;
    }

    public void setITotal(long iTotal)
    {
        this.iTotal = iTotal;
    }

    public byte getIFinish()
    {
        return iFinish;
    }

    public void setIFinish(byte iFinish)
    {
        this.iFinish = iFinish;
    }

    public Map getMapMd5()
    {
        return mapMd5;
    }

    public void setMapMd5(Map mapMd5)
    {
        this.mapMd5 = mapMd5;
    }

    public Map getMapNextStart()
    {
        return mapNextStart;
    }

    public void setMapNextStart(Map mapNextStart)
    {
        this.mapNextStart = mapNextStart;
    }

    public long getUiReadTime()
    {
        return uiReadTime;
    }

    public void setUiReadTime(long uiReadTime)
    {
        this.uiReadTime = uiReadTime;
    }

    public Map getMapPhotoMd5()
    {
        return mapPhotoMd5;
    }

    public void setMapPhotoMd5(Map mapPhotoMd5)
    {
        this.mapPhotoMd5 = mapPhotoMd5;
    }

    /**
     * Returns false for null; otherwise compares all seven fields with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if(o != null)
        {
            stListMd5Rsp t = (stListMd5Rsp) o;
            return (JceUtil.equals(rspComm, t.rspComm) && JceUtil.equals(iTotal, t.iTotal) && JceUtil.equals(iFinish, t.iFinish) && JceUtil.equals(mapMd5, t.mapMd5) && JceUtil.equals(mapNextStart, t.mapNextStart) && JceUtil.equals(uiReadTime, t.uiReadTime) && JceUtil.equals(mapPhotoMd5, t.mapPhotoMd5));
        }
        return false;
    }

    /**
     * Every call prints the stack trace of a freshly thrown exception and returns 0.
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
     * Delegates to super.clone; the catch only runs assert false.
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

    public void writeTo(JceOutputStream _os)
    {
        _os.write(rspComm, 0);
        _os.write(iTotal, 1);
        _os.write(iFinish, 2);
        // Tag 3 is always written, and readFrom treats it as required.
        _os.write(mapMd5, 3);
        // Tag 4 is omitted for a null map. readFrom reads it as optional, so the message still
        // decodes.
        if (mapNextStart != null) {
            _os.write(mapNextStart, 4);
        }
        // Tag 5 is always written but read as optional, so senders that omit it still decode.
        _os.write(uiReadTime, 5);
        // Tag 6 is skipped for a null map and read as optional.
        if (mapPhotoMd5 != null) {
            _os.write(mapPhotoMd5, 6);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_rspComm) {
            cache_rspComm = new stRspComm();
        }
        rspComm = (stRspComm) _is.read(cache_rspComm, 0, true);

        // The current field value is passed as the default and selects the long overload.
        iTotal = (long) _is.read(iTotal, 1, true);

        iFinish = (byte) _is.read(iFinish, 2, true);

        // the sample entries tell the decoder each map's key and value types
        if (null == cache_mapMd5) {
            cache_mapMd5 = new HashMap();
            cache_mapMd5.put("", 0L);
        }
        mapMd5 = (Map) _is.read(cache_mapMd5, 3, true);

        if (null == cache_mapNextStart) {
            cache_mapNextStart = new HashMap();
            cache_mapNextStart.put("", "");
        }
        // Passing false lets decoding succeed when tag 4 was left out.
        mapNextStart = (Map) _is.read(cache_mapNextStart, 4, false);

        // If tag 5 is absent, the field keeps the value passed in, which is 0 on a fresh instance.
        uiReadTime = (long) _is.read(uiReadTime, 5, false);

        if (null == cache_mapPhotoMd5) {
            cache_mapPhotoMd5 = new HashMap();
            // The template value is an stPhotoMd5, so entries under tag 6 decode as that struct.
            cache_mapPhotoMd5.put("", new stPhotoMd5());
        }
        mapPhotoMd5 = (Map) _is.read(cache_mapPhotoMd5, 6, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspComm, "rspComm");
        _ds.display(iTotal, "iTotal");
        _ds.display(iFinish, "iFinish");
        _ds.display(mapMd5, "mapMd5");
        _ds.display(mapNextStart, "mapNextStart");
        _ds.display(uiReadTime, "uiReadTime");
        _ds.display(mapPhotoMd5, "mapPhotoMd5");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last.
        _ds.displaySimple(rspComm, true);
        _ds.displaySimple(iTotal, true);
        _ds.displaySimple(iFinish, true);
        _ds.displaySimple(mapMd5, true);
        _ds.displaySimple(mapNextStart, true);
        _ds.displaySimple(uiReadTime, true);
        _ds.displaySimple(mapPhotoMd5, false);
    }
}
