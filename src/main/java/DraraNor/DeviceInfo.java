/*
 * Holds one device record (an id string, an update time and an optional string map) and converts
 * it to and from the tagged JCE format. writeTo emits tags 0, 1 and 2 in that order and readFrom
 * reads the same tags back, so both must agree on tag numbers and types. The static
 * cache_mapDeviceExtInfo is built on the first readFrom and is shared by all instances.
 */
package DraraNor;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo extends JceStruct implements Cloneable
{

    public DeviceInfo()
    {
        sDeviceId = "";
        uiUpdateTime = 0L;
        mapDeviceExtInfo = null;
    }

    /**
     * The defaults are overwritten at once by the arguments; a null map is kept, and writeTo later
     * leaves it out.
     */
    public DeviceInfo(String deviceId, long updateTime, Map deviceExtInfo)
    {
        sDeviceId = "";
        uiUpdateTime = 0L;
        mapDeviceExtInfo = null;
        sDeviceId = deviceId;
        uiUpdateTime = updateTime;
        mapDeviceExtInfo = deviceExtInfo;
    }

    public String className()
    {
        return "DraraNor.DeviceInfo";
    }

    /**
     * The catch only trips an assertion, so if cloning ever failed with assertions disabled, null
     * would be returned.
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
     * Compares the three serialized fields pairwise through JceUtil.equals; a null argument gives
     * false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj == null)
        {
            flag = false;
        } else
        {
            DeviceInfo deviceinfo = (DeviceInfo)obj;
            if (JceUtil.equals(sDeviceId, deviceinfo.sDeviceId) && JceUtil.equals(uiUpdateTime, deviceinfo.uiUpdateTime) && JceUtil.equals(mapDeviceExtInfo, deviceinfo.mapDeviceExtInfo))
            {
                return true;
            }
        }
        return flag;
    }

    public String fullClassName()
    {
        return "DraraNor.DeviceInfo";
    }

    public String getSDeviceId()
    {
        return sDeviceId;
    }

    public long getUiUpdateTime()
    {
        return uiUpdateTime;
    }

    public Map getMapDeviceExtInfo()
    {
        return mapDeviceExtInfo;
    }

    /**
     * Throws and catches an exception just to print a stack trace on each call, then returns 0, so
     * every instance hashes alike.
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
        // Tags 0 and 1 are read as required, so input lacking either makes the read fail instead
        // of keeping the defaults.
        sDeviceId = jceinputstream.readString(0, true);
        uiUpdateTime = jceinputstream.read(uiUpdateTime, 1, true);
        // The one-entry String-to-String map only tells the reader the map's key and value types;
        // it is built once and reused by every later read.
        if (cache_mapDeviceExtInfo == null)
        {
            cache_mapDeviceExtInfo = new HashMap();
            cache_mapDeviceExtInfo.put("", "");
        }
        mapDeviceExtInfo = (Map)jceinputstream.read(cache_mapDeviceExtInfo, 2, false);
    }

    public void setSDeviceId(String deviceId)
    {
        sDeviceId = deviceId;
    }

    public void setUiUpdateTime(long updateTime)
    {
        uiUpdateTime = updateTime;
    }

    public void setMapDeviceExtInfo(Map deviceExtInfo)
    {
        mapDeviceExtInfo = deviceExtInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(sDeviceId, 0);
        jceoutputstream.write(uiUpdateTime, 1);
        // A record with id "a", time 5 and a null map writes only tags 0 and 1, which readFrom
        // accepts because tag 2 is optional there.
        if (mapDeviceExtInfo != null)
        {
            jceoutputstream.write(mapDeviceExtInfo, 2);
        }
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(sDeviceId, "sDeviceId");
        displayer.display(uiUpdateTime, "uiUpdateTime");
        displayer.display(mapDeviceExtInfo, "mapDeviceExtInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The true flag adds a separator after the value; the last field passes false so no
        // separator trails.
        displayer.displaySimple(sDeviceId, true);
        displayer.displaySimple(uiUpdateTime, true);
        displayer.displaySimple(mapDeviceExtInfo, false);
    }

    static Map cache_mapDeviceExtInfo;
    public String sDeviceId;
    public long uiUpdateTime;
    public Map mapDeviceExtInfo;
}
