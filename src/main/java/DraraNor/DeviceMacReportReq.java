/*
 * Carries a device id, a MAC value held as a long, a short operation type and an optional string
 * map, and converts them to and from the tagged JCE format. writeTo emits tags 0 to 3 in order and
 * readFrom reads the same tags back, so the two must stay in step. Only tags 0 and 1 are required
 * on input. The static cache_mapDeviceExtInfo is created on the first readFrom and serves all
 * instances as the map's type sample.
 */
package DraraNor;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class DeviceMacReportReq extends JceStruct implements Cloneable
{

    public DeviceMacReportReq()
    {
        sDeviceId = "";
        lMac = 0L;
        cOperType = 0;
        mapDeviceExtInfo = null;
    }

    /**
     * The defaults are replaced by the arguments; a null map is allowed, and writeTo then omits
     * tag 3.
     */
    public DeviceMacReportReq(String deviceId, long mac, short operType, Map deviceExtInfo)
    {
        sDeviceId = "";
        lMac = 0L;
        cOperType = 0;
        mapDeviceExtInfo = null;
        sDeviceId = deviceId;
        lMac = mac;
        cOperType = operType;
        mapDeviceExtInfo = deviceExtInfo;
    }

    public String className()
    {
        return "DraraNor.DeviceMacReportReq";
    }

    /**
     * If cloning ever failed with assertions disabled, the method would return null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch (CloneNotSupportedException exception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Equal when id, MAC, operation type and map all match under JceUtil.equals; null gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj == null)
        {
            flag = false;
        } else
        {
            DeviceMacReportReq devicemacreportreq = (DeviceMacReportReq)obj;
            if (JceUtil.equals(sDeviceId, devicemacreportreq.sDeviceId) && JceUtil.equals(lMac, devicemacreportreq.lMac) && JceUtil.equals(cOperType, devicemacreportreq.cOperType) && JceUtil.equals(mapDeviceExtInfo, devicemacreportreq.mapDeviceExtInfo))
            {
                return true;
            }
        }
        return flag;
    }

    public String fullClassName()
    {
        return "DraraNor.DeviceMacReportReq";
    }

    public short getCOperType()
    {
        return cOperType;
    }

    public long getLMac()
    {
        return lMac;
    }

    public String getSDeviceId()
    {
        return sDeviceId;
    }

    public Map getMapDeviceExtInfo()
    {
        return mapDeviceExtInfo;
    }

    /**
     * Prints a stack trace on each call and returns 0, so every instance has the same hash.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        sDeviceId = jceinputstream.readString(0, true);
        // The id at tag 0 and the MAC at tag 1 are required, so a stream lacking either fails
        // here.
        lMac = jceinputstream.read(lMac, 1, true);
        // Tag 2 is optional: the current value is passed in and comes back unchanged when the tag
        // is absent, so a new object keeps 0.
        cOperType = jceinputstream.read(cOperType, 2, false);
        // The single String-to-String entry only gives the reader the map's key and value types;
        // it is built once and shared.
        if (cache_mapDeviceExtInfo == null)
        {
            cache_mapDeviceExtInfo = new HashMap();
            cache_mapDeviceExtInfo.put("", "");
        }
        mapDeviceExtInfo = (Map)jceinputstream.read(cache_mapDeviceExtInfo, 3, false);
    }

    public void setCOperType(short operType)
    {
        cOperType = operType;
    }

    public void setLMac(long mac)
    {
        lMac = mac;
    }

    public void setSDeviceId(String deviceId)
    {
        sDeviceId = deviceId;
    }

    public void setMapDeviceExtInfo(Map deviceExtInfo)
    {
        mapDeviceExtInfo = deviceExtInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(sDeviceId, 0);
        jceoutputstream.write(lMac, 1);
        // cOperType is always written, even when 0, while the map below is written only when
        // non-null.
        jceoutputstream.write(cOperType, 2);
        if (mapDeviceExtInfo != null)
        {
            jceoutputstream.write(mapDeviceExtInfo, 3);
        }
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(sDeviceId, "sDeviceId");
        displayer.display(lMac, "lMac");
        displayer.display(cOperType, "cOperType");
        displayer.display(mapDeviceExtInfo, "mapDeviceExtInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(sDeviceId, true);
        displayer.displaySimple(lMac, true);
        // Each true flag appends a separator; the final field passes false.
        displayer.displaySimple(cOperType, true);
        displayer.displaySimple(mapDeviceExtInfo, false);
    }

    static Map cache_mapDeviceExtInfo;
    public String sDeviceId;
    public long lMac;
    public short cOperType;
    public Map mapDeviceExtInfo;
}
