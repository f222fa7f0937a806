/*
 * Holds a list of DeviceInfo records at tag 0 and converts it to and from the tagged JCE format.
 * readFrom decodes each list element through DeviceInfo's own readFrom, guided by a static
 * one-element sample list that is built on first use and shared by all instances. writeTo writes
 * the list at the same tag.
 */
package DraraNor;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDevicelistByMacRsp extends JceStruct
    implements Cloneable
{

    public GetDevicelistByMacRsp()
    {
        vecDeviceInfo = null;
    }

    /**
     * The null default is replaced by the given list, which is stored as passed.
     */
    public GetDevicelistByMacRsp(ArrayList deviceInfos)
    {
        vecDeviceInfo = null;
        vecDeviceInfo = deviceInfos;
    }

    public String className()
    {
        return "DraraNor.GetDevicelistByMacRsp";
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
     * Equal when both lists match under JceUtil.equals; null gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if (obj == null)
        {
            flag = false;
        } else
        {
            GetDevicelistByMacRsp getdevicelistbymacrsp = (GetDevicelistByMacRsp)obj;
            if (JceUtil.equals(vecDeviceInfo, getdevicelistbymacrsp.vecDeviceInfo))
            {
                return true;
            }
        }
        return flag;
    }

    public String fullClassName()
    {
        return "DraraNor.GetDevicelistByMacRsp";
    }

    public ArrayList getVecDeviceInfo()
    {
        return vecDeviceInfo;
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
        // The sample list holds one empty DeviceInfo so the reader knows which struct type to
        // build for each element; it is created once and reused.
        if (cache_vecDeviceInfo == null)
        {
            cache_vecDeviceInfo = new ArrayList();
            DeviceInfo deviceinfo = new DeviceInfo();
            cache_vecDeviceInfo.add(deviceinfo);
        }
        // Tag 0 is required, so input without the list makes the read fail.
        vecDeviceInfo = (ArrayList)jceinputstream.read(cache_vecDeviceInfo, 0, true);
    }

    public void setVecDeviceInfo(ArrayList deviceInfos)
    {
        vecDeviceInfo = deviceInfos;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The list is written at tag 0 with no null check, unlike the optional maps in DeviceInfo.
        jceoutputstream.write(vecDeviceInfo, 0);
    }

    public void display(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).display(vecDeviceInfo, "vecDeviceInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).displaySimple(vecDeviceInfo, false);
    }

    static ArrayList cache_vecDeviceInfo;
    public ArrayList vecDeviceInfo;
}
