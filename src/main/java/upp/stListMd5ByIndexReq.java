/*
 * Defines a request message that goes over the wire in the JCE tagged binary format. writeTo emits
 * the common request header, a string-to-string map and an int under tags 0, 1 and 6. readFrom
 * decodes the same tags back into the public fields. The map and the nested struct are decoded
 * against static template objects that readFrom builds the first time it runs. equals compares
 * field by field, and the two display methods render every field into a StringBuilder.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class stListMd5ByIndexReq extends JceStruct implements Cloneable
{
    /**
     * Static template handed to the input stream by readFrom. It is created on the first decode
     * and then shared by every instance of the class.
     */
    static stReqComm cache_reqComm;
    public stReqComm reqComm = null;

    static Map cache_mapNextStart;
    public Map mapNextStart = null;

    public int iClientIP = 0;

    public String className()
    {
        return "upp.stListMd5ByIndexReq";
    }

    public String fullClassName()
    {
        return "upp.stListMd5ByIndexReq";
    }

    public stListMd5ByIndexReq()
    {
    }

    public stListMd5ByIndexReq(stReqComm reqComm, Map mapNextStart, int iClientIP)
    {
        this.reqComm = reqComm;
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
     * Returns false for null; otherwise compares all three fields with JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if(o != null)
        {
            stListMd5ByIndexReq t = (stListMd5ByIndexReq) o;
            return (JceUtil.equals(reqComm, t.reqComm) && JceUtil.equals(mapNextStart, t.mapNextStart) && JceUtil.equals(iClientIP, t.iClientIP));
        }
        return false;
    }

    /**
     * Every call prints the stack trace of a freshly thrown exception and returns 0, so any two
     * instances hash alike.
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
        // These tags must match the ones readFrom uses. Tags 2 to 5 are unused in this struct.
        _os.write(reqComm, 0);
        _os.write(mapNextStart, 1);
        _os.write(iClientIP, 6);
    }

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_reqComm) {
            cache_reqComm = new stReqComm();
        }
        reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);

        // the sample entry tells the decoder the map's key and value types
        if (null == cache_mapNextStart) {
            cache_mapNextStart = new HashMap();
            cache_mapNextStart.put("", "");
        }
        // Read as required, like the other two fields; writeTo emits tag 1 unconditionally.
        mapNextStart = (Map) _is.read(cache_mapNextStart, 1, true);

        // The current field value is passed as the default and selects the int overload.
        iClientIP = (int) _is.read(iClientIP, 6, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqComm, "reqComm");
        _ds.display(mapNextStart, "mapNextStart");
        _ds.display(iClientIP, "iClientIP");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last, which gets false.
        _ds.displaySimple(reqComm, true);
        _ds.displaySimple(mapNextStart, true);
        _ds.displaySimple(iClientIP, false);
    }
}
