/*
 * Pairs a response header with an album id string, written as JCE tags 0 and 1 and read back under
 * the same tags, both required. The static cache gives the stream the struct type to decode for
 * tag 0.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stUppUploadFinishRsp extends JceStruct implements Cloneable
{

    /**
     * Created on the first readFrom call and shared by all instances; the decoded header is
     * assigned to rspComm.
     */
    static stRspComm cache_rspComm;
    public stRspComm rspComm;
    public String albumid;

    public stUppUploadFinishRsp()
    {
        rspComm = null;
        albumid = "";
    }

    public stUppUploadFinishRsp(stRspComm strspcomm, String albumId)
    {
        rspComm = null;
        albumid = "";
        rspComm = strspcomm;
        albumid = albumId;
    }

    public String className()
    {
        return "upp.stUppUploadFinishRsp";
    }

    public String fullClassName()
    {
        return "upp.stUppUploadFinishRsp";
    }

    public stRspComm getRspComm()
    {
        return rspComm;
    }

    public void setRspComm(stRspComm strspcomm)
    {
        rspComm = strspcomm;
    }

    public String getAlbumid()
    {
        return albumid;
    }

    public void setAlbumid(String albumId)
    {
        albumid = albumId;
    }

    /**
     * Equal when both the header and the album id match.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            stUppUploadFinishRsp stuppuploadfinishrsp = (stUppUploadFinishRsp)obj;
            return JceUtil.equals(rspComm, stuppuploadfinishrsp.rspComm) && JceUtil.equals(albumid, stuppuploadfinishrsp.albumid);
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
     * The header is tag 0 and albumid is tag 1; readFrom reads them back in the same order.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(rspComm, 0);
        jceoutputstream.write(albumid, 1);
    }

    /**
     * Both reads pass true, so a reply missing either tag fails to decode instead of keeping an
     * empty album id.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_rspComm == null)
            cache_rspComm = new stRspComm();
        rspComm = (stRspComm)jceinputstream.read(cache_rspComm, 0, true);
        albumid = jceinputstream.readString(1, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(rspComm, "rspComm");
        jcedisplayer.display(albumid, "albumid");
    }

    /**
     * albumid, the last value, is the only one passed false, so no separator trails it.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(rspComm, true);
        jcedisplayer.displaySimple(albumid, false);
    }
}
