/*
 * Pairs two int codes and encodes them as JCE tags 0 and 1, reading them back under the same tags
 * as required fields. This numbering is independent of stUppReply, where the long fields of the
 * same names sit at tags 5 and 4.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stUppReplyReserve extends JceStruct implements Cloneable
{

    public int iPlat;
    public int iSource;

    public stUppReplyReserve()
    {
        iPlat = 0;
        iSource = 0;
    }

    public stUppReplyReserve(int plat, int source)
    {
        iPlat = 0;
        iSource = 0;
        iPlat = plat;
        iSource = source;
    }

    public String className()
    {
        return "upp.stUppReplyReserve";
    }

    public String fullClassName()
    {
        return "upp.stUppReplyReserve";
    }

    public int getIPlat()
    {
        return iPlat;
    }

    public void setIPlat(int plat)
    {
        iPlat = plat;
    }

    public int getISource()
    {
        return iSource;
    }

    public void setISource(int source)
    {
        iSource = source;
    }

    /**
     * Equal only when both codes match.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            stUppReplyReserve stuppreplyreserve = (stUppReplyReserve)obj;
            return JceUtil.equals(iPlat, stuppreplyreserve.iPlat) && JceUtil.equals(iSource, stuppreplyreserve.iSource);
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Cloneable is implemented, so the superclass clone is expected to succeed and the catch only
     * asserts.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * iPlat goes out first as tag 0 and iSource as tag 1. readFrom mirrors this, so swapping
     * either side would exchange the two values on decode.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iPlat, 0);
        jceoutputstream.write(iSource, 1);
    }

    /**
     * Both tags are required, so a stream missing either one is an error rather than a zero
     * default.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iPlat = jceinputstream.read(iPlat, 0, true);
        iSource = jceinputstream.read(iSource, 1, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iPlat, "iPlat");
        jcedisplayer.display(iSource, "iSource");
    }

    /**
     * Only iSource, the final value, passes false, leaving no trailing separator.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(iPlat, true);
        jcedisplayer.displaySimple(iSource, false);
    }
}
