/*
 * Holds one reply record (two ids, a time, text content and two numeric codes) and converts it to
 * and from the JCE tagged binary form. writeTo emits each field under a fixed tag from 0 to 5, and
 * readFrom reads each back under the same tag. Both methods, and any peer, must agree on that
 * numbering. display and displaySimple render the same six fields in tag order for logging.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stUppReply extends JceStruct implements Cloneable
{

    public long iReplyId;
    public long iUin;
    public long iTime;
    public String sContent;
    public long iSource;
    public long iPlat;

    /**
     * Defaults are zero for the numbers and an empty, non-null content string, so an unfilled
     * instance still has a value for every tag writeTo emits.
     */
    public stUppReply()
    {
        iReplyId = 0L;
        iUin = 0L;
        iTime = 0L;
        sContent = "";
        iSource = 0L;
        iPlat = 0L;
    }

    /**
     * Arguments are stored as given, so a null content argument replaces the empty default.
     */
    public stUppReply(long replyId, long uin, long time, String content, long source, 
            long plat)
    {
        iReplyId = 0L;
        iUin = 0L;
        iTime = 0L;
        sContent = "";
        iSource = 0L;
        iPlat = 0L;
        iReplyId = replyId;
        iUin = uin;
        iTime = time;
        sContent = content;
        iSource = source;
        iPlat = plat;
    }

    public String className()
    {
        return "upp.stUppReply";
    }

    public String fullClassName()
    {
        return "upp.stUppReply";
    }

    public long getIReplyId()
    {
        return iReplyId;
    }

    public void setIReplyId(long replyId)
    {
        iReplyId = replyId;
    }

    public long getIUin()
    {
        return iUin;
    }

    public void setIUin(long uin)
    {
        iUin = uin;
    }

    public long getITime()
    {
        return iTime;
    }

    public void setITime(long time)
    {
        iTime = time;
    }

    public String getSContent()
    {
        return sContent;
    }

    public void setSContent(String content)
    {
        sContent = content;
    }

    public long getISource()
    {
        return iSource;
    }

    public void setISource(long source)
    {
        iSource = source;
    }

    public long getIPlat()
    {
        return iPlat;
    }

    public void setIPlat(long plat)
    {
        iPlat = plat;
    }

    /**
     * Compares all six fields through JceUtil.equals, including the content string, so two replies
     * are equal only when every field matches.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            stUppReply stuppreply = (stUppReply)obj;
            return JceUtil.equals(iReplyId, stuppreply.iReplyId) && JceUtil.equals(iUin, stuppreply.iUin) && JceUtil.equals(iTime, stuppreply.iTime) && JceUtil.equals(sContent, stuppreply.sContent) && JceUtil.equals(iSource, stuppreply.iSource) && JceUtil.equals(iPlat, stuppreply.iPlat);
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
     * The class implements Cloneable, so the superclass call is expected to succeed and the catch
     * branch only asserts.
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
     * The tag numbers here define the wire layout and must match readFrom. For example, iUin is
     * written as tag 1 and read back from tag 1.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iReplyId, 0);
        jceoutputstream.write(iUin, 1);
        jceoutputstream.write(iTime, 2);
        jceoutputstream.write(sContent, 3);
        jceoutputstream.write(iSource, 4);
        jceoutputstream.write(iPlat, 5);
    }

    /**
     * Every read passes true, so input lacking any of tags 0 to 5 is treated as an error rather
     * than left at its default. The current field value only selects the read overload for its
     * type.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iReplyId = jceinputstream.read(iReplyId, 0, true);
        iUin = jceinputstream.read(iUin, 1, true);
        iTime = jceinputstream.read(iTime, 2, true);
        sContent = jceinputstream.readString(3, true);
        iSource = jceinputstream.read(iSource, 4, true);
        iPlat = jceinputstream.read(iPlat, 5, true);
    }

    /**
     * Writes each field with its name at indentation level i, in tag order.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iReplyId, "iReplyId");
        jcedisplayer.display(iUin, "iUin");
        jcedisplayer.display(iTime, "iTime");
        jcedisplayer.display(sContent, "sContent");
        jcedisplayer.display(iSource, "iSource");
        jcedisplayer.display(iPlat, "iPlat");
    }

    /**
     * Compact form without names; every call but the last passes true, so a separator follows each
     * value except iPlat.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(iReplyId, true);
        jcedisplayer.displaySimple(iUin, true);
        jcedisplayer.displaySimple(iTime, true);
        jcedisplayer.displaySimple(sContent, true);
        jcedisplayer.displaySimple(iSource, true);
        jcedisplayer.displaySimple(iPlat, false);
    }
}
