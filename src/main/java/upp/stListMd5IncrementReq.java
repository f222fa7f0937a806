/*
 * Defines a request message in the JCE tagged binary format. writeTo emits the common request
 * header, a long, a string-to-string map and an int under tags 0 to 3. readFrom decodes those tags
 * back, treating every one as required. The nested struct and the map are decoded against static
 * templates that readFrom creates on its first call and that every instance then shares. equals
 * compares the four fields through JceUtil, and display and displaySimple write them into a
 * StringBuilder.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stListMd5IncrementReq extends JceStruct implements Cloneable
{
    /**
     * Static template given to the stream by readFrom; built on first decode, then shared by all
     * instances.
     */
    static stReqComm cache_reqComm;
    public stReqComm reqComm = null;

    public long uiReadTime = 0L;

    static Map cache_mapNextStart;
    public Map mapNextStart = null;

    public int iClientIP = 0;

    public String className()
    {
        return "upp.stListMd5IncrementReq";
    }

    public String fullClassName()
    {
        return "upp.stListMd5IncrementReq";
    }

    public stListMd5IncrementReq()
    {
    }

    public stListMd5IncrementReq(stReqComm reqComm, long uiReadTime, Map mapNextStart, int iClientIP)
    {
        this.reqComm = reqComm;
        this.uiReadTime = uiReadTime;
        this.mapNextStart = mapNextStart;
        this.iClientIP = iClientIP;
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm reqComm)
    {
        this.reqComm = reqComm;
    }

    public long getUiReadTime()
    {
        return uiReadTime;
    }

    public void setUiReadTime(long uiReadTime)
    {
        this.uiReadTime = uiReadTime;
    }

    public Map getMapNextStart()
    {
        return mapNextStart;
    }

    public void setMapNextStart(Map mapNextStart)
    {
        this.mapNextStart = mapNextStart;
    }

    public int getIClientIP()
    {
        return iClientIP;
    }

    public void setIClientIP(int iClientIP)
    {
        this.iClientIP = iClientIP;
    }

    /**
     * Returns false for null; otherwise compares all four fields with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if(o != null)
        {
            stListMd5IncrementReq t = (stListMd5IncrementReq) o;
            return (JceUtil.equals(reqComm, t.reqComm) && JceUtil.equals(uiReadTime, t.uiReadTime) && JceUtil.equals(mapNextStart, t.mapNextStart) && JceUtil.equals(iClientIP, t.iClientIP));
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
        // Tags 0 to 3 are all written unconditionally, and readFrom requires each one, so the two
        // methods must change together.
        _os.write(reqComm, 0);
        _os.write(uiReadTime, 1);
        _os.write(mapNextStart, 2);
        _os.write(iClientIP, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);

        // The current value is passed as the default and selects the long overload; the tag is
        // read as required.
        uiReadTime = (long) _is.read(uiReadTime, 1, true);

        // the sample entry tells the decoder the map's key and value types
        if (null == cache_mapNextStart) {
            cache_mapNextStart = new HashMap();
            cache_mapNextStart.put("", "");
        }
        mapNextStart = (Map) _is.read(cache_mapNextStart, 2, true);

        // Read as required under tag 3, the same tag writeTo uses.
        iClientIP = (int) _is.read(iClientIP, 3, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(uiReadTime, "uiReadTime");
        _ds.display(mapNextStart, "mapNextStart");
        _ds.display(iClientIP, "iClientIP");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last.
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(uiReadTime, true);
        _ds.displaySimple(mapNextStart, true);
        _ds.displaySimple(iClientIP, false);
    }
}
