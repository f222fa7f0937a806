/*
 * Asks for device records by MAC value, carrying that MAC and a count as two longs. writeTo emits
 * them at tags 0 and 1 and readFrom reads the same tags, with only the MAC required.
 */
package DraraNor;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDevicelistByMacReq extends JceStruct
    implements Cloneable
{

    public GetDevicelistByMacReq()
    {
        lMac = 0L;
        uiCount = 0L;
    }

    /**
     * Both fields end up holding the arguments; the zero defaults are overwritten.
     */
    public GetDevicelistByMacReq(long mac, long count)
    {
        lMac = 0L;
        uiCount = 0L;
        lMac = mac;
        uiCount = count;
    }

    public String className()
    {
        return "DraraNor.GetDevicelistByMacReq";
    }

    /**
     * With assertions disabled, a failed clone would return null.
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
     * Equal when MAC and count both match under JceUtil.equals; null gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj == null)
        {
            flag = false;
        } else
        {
            GetDevicelistByMacReq getdevicelistbymacreq = (GetDevicelistByMacReq)obj;
            if (JceUtil.equals(lMac, getdevicelistbymacreq.lMac) && JceUtil.equals(uiCount, getdevicelistbymacreq.uiCount))
            {
                return true;
            }
        }
        return flag;
    }

    public String fullClassName()
    {
        return "DraraNor.GetDevicelistByMacReq";
    }

    public long getLMac()
    {
        return lMac;
    }

    public long getUiCount()
    {
        return uiCount;
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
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
        // Tag 0 is required, so input without a MAC fails.
        lMac = jceinputstream.read(lMac, 0, true);
        // Tag 1 is optional; when it is absent the current uiCount, 0 for a new object, is
        // returned and kept.
        uiCount = jceinputstream.read(uiCount, 1, false);
    }

    public void setLMac(long mac)
    {
        lMac = mac;
    }

    public void setUiCount(long count)
    {
        uiCount = count;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Both tags are always written, so a count of 0 still appears in the stream.
        jceoutputstream.write(lMac, 0);
        jceoutputstream.write(uiCount, 1);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(lMac, "lMac");
        displayer.display(uiCount, "uiCount");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(lMac, true);
        // The last field passes false so no separator trails the output.
        displayer.displaySimple(uiCount, false);
    }

    public long lMac;
    public long uiCount;
}
