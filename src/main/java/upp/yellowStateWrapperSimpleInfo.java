/*
 * Holds nine flat values: six ints, two strings and a final int. writeTo writes iVip through
 * iPayWay at tags 0 to 8, and readFrom reads them back in the same order, each marked required.
 * With no nested struct or collection, readFrom needs no static type samples, unlike the request
 * and response classes.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * All fields are public and the accessors do no validation, so any int, including a negative one,
 * is stored and written as given.
 */
public final class yellowStateWrapperSimpleInfo extends JceStruct
    implements Cloneable
{

    /**
     * Defaults are zero for the seven ints and empty strings for sReverse and sRenewal, so writeTo
     * on a fresh instance sends no nulls.
     */
    public yellowStateWrapperSimpleInfo()
    {
        iVip = 0;
        iYVip = 0;
        iLevel = 0;
        iExpirateTime = 0;
        iYExpirateTime = 0;
        iImprepaid = 0;
        sReverse = "";
        sRenewal = "";
        iPayWay = 0;
    }

    /**
     * Each field is reset to its default and then overwritten with the matching argument, so only
     * the arguments remain; null strings are kept as given.
     */
    public yellowStateWrapperSimpleInfo(int vip, int yVip, int level, int expirateTime, int yExpirateTime, int imprepaid, String reverse, String renewal, 
            int payWay)
    {
        iVip = 0;
        iYVip = 0;
        iLevel = 0;
        iExpirateTime = 0;
        iYExpirateTime = 0;
        iImprepaid = 0;
        sReverse = "";
        sRenewal = "";
        iPayWay = 0;
        iVip = vip;
        iYVip = yVip;
        iLevel = level;
        iExpirateTime = expirateTime;
        iYExpirateTime = yExpirateTime;
        iImprepaid = imprepaid;
        sReverse = reverse;
        sRenewal = renewal;
        iPayWay = payWay;
    }

    public String className()
    {
        return "upp.yellowStateWrapperSimpleInfo";
    }

    /**
     * Uses super.clone(); because the class implements Cloneable the catch should not be reached,
     * and it would return null with assertions disabled.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    /**
     * Appends all nine fields with their names as labels, in tag order 0 to 8.
     */
    public void display(StringBuilder builder, int i)
    {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(iVip, "iVip");
        displayer.display(iYVip, "iYVip");
        displayer.display(iLevel, "iLevel");
        displayer.display(iExpirateTime, "iExpirateTime");
        displayer.display(iYExpirateTime, "iYExpirateTime");
        displayer.display(iImprepaid, "iImprepaid");
        displayer.display(sReverse, "sReverse");
        displayer.display(sRenewal, "sRenewal");
        displayer.display(iPayWay, "iPayWay");
    }

    /**
     * Unlabelled output in the same order; the second argument is true for every field except
     * iPayWay, the last.
     */
    public void displaySimple(StringBuilder builder, int i)
    {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(iVip, true);
        displayer.displaySimple(iYVip, true);
        displayer.displaySimple(iLevel, true);
        displayer.displaySimple(iExpirateTime, true);
        displayer.displaySimple(iYExpirateTime, true);
        displayer.displaySimple(iImprepaid, true);
        displayer.displaySimple(sReverse, true);
        displayer.displaySimple(sRenewal, true);
        displayer.displaySimple(iPayWay, false);
    }

    /**
     * Null yields false, and a non-null argument of another class throws ClassCastException at the
     * cast. Otherwise the method requires all nine fields to match through JceUtil.equals, checked
     * in tag order and stopping at the first difference.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj == null)
            flag = false;
        else
        {
            yellowStateWrapperSimpleInfo other = (yellowStateWrapperSimpleInfo)obj;
            flag = JceUtil.equals(iVip, other.iVip) && JceUtil.equals(iYVip, other.iYVip) && JceUtil.equals(iLevel, other.iLevel) && JceUtil.equals(iExpirateTime, other.iExpirateTime) && JceUtil.equals(iYExpirateTime, other.iYExpirateTime) && JceUtil.equals(iImprepaid, other.iImprepaid) && JceUtil.equals(sReverse, other.sReverse) && JceUtil.equals(sRenewal, other.sRenewal) && JceUtil.equals(iPayWay, other.iPayWay);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "upp.yellowStateWrapperSimpleInfo";
    }

    public int getIExpirateTime()
    {
        return iExpirateTime;
    }

    public int getILevel()
    {
        return iLevel;
    }

    public int getIYExpirateTime()
    {
        return iYExpirateTime;
    }

    public int getIImprepaid()
    {
        return iImprepaid;
    }

    public int getIPayWay()
    {
        return iPayWay;
    }

    public int getIVip()
    {
        return iVip;
    }

    public int getIYVip()
    {
        return iYVip;
    }

    public String getSReverse()
    {
        return sReverse;
    }

    public String getSRenewal()
    {
        return sRenewal;
    }

    /**
     * Each call prints a stack trace to standard error and returns 0, so every instance reports
     * the same hash.
     */
    public int hashCode()
    {
        int i = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return i;
    }

    /**
     * Each int read passes the field's current value as the type sample and stores the value
     * returned. For example, iLevel is read at tag 2, and the strings at tags 6 and 7 are read
     * with readString.
     */
    public void readFrom(JceInputStream stream)
    {
        iVip = stream.read(iVip, 0, true);
        iYVip = stream.read(iYVip, 1, true);
        iLevel = stream.read(iLevel, 2, true);
        iExpirateTime = stream.read(iExpirateTime, 3, true);
        iYExpirateTime = stream.read(iYExpirateTime, 4, true);
        iImprepaid = stream.read(iImprepaid, 5, true);
        sReverse = stream.readString(6, true);
        sRenewal = stream.readString(7, true);
        iPayWay = stream.read(iPayWay, 8, true);
    }

    public void setIExpirateTime(int expirateTime)
    {
        iExpirateTime = expirateTime;
    }

    public void setILevel(int level)
    {
        iLevel = level;
    }

    public void setIYExpirateTime(int yExpirateTime)
    {
        iYExpirateTime = yExpirateTime;
    }

    public void setIImprepaid(int imprepaid)
    {
        iImprepaid = imprepaid;
    }

    public void setIPayWay(int payWay)
    {
        iPayWay = payWay;
    }

    public void setIVip(int vip)
    {
        iVip = vip;
    }

    public void setIYVip(int yVip)
    {
        iYVip = yVip;
    }

    public void setSReverse(String reverse)
    {
        sReverse = reverse;
    }

    public void setSRenewal(String renewal)
    {
        sRenewal = renewal;
    }

    /**
     * Tags must stay in step with readFrom: iVip at 0 through iPayWay at 8. Renumbering one side
     * alone would put values into the wrong fields when read back.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(iVip, 0);
        stream.write(iYVip, 1);
        stream.write(iLevel, 2);
        stream.write(iExpirateTime, 3);
        stream.write(iYExpirateTime, 4);
        stream.write(iImprepaid, 5);
        stream.write(sReverse, 6);
        stream.write(sRenewal, 7);
        stream.write(iPayWay, 8);
    }

    /**
     * Instance state only, in tag order; the class keeps no static fields.
     */
    public int iVip;
    public int iYVip;
    public int iLevel;
    public int iExpirateTime;
    public int iYExpirateTime;
    public int iImprepaid;
    public String sReverse;
    public String sRenewal;
    public int iPayWay;
}
