/*
 * Carries a request header, a batch id, an album id and two photo counts, and encodes them as JCE
 * tags 0 to 4. writeTo and readFrom share that numbering, and every field is required on read, so
 * both sides and any peer must change together. The static cache only supplies the struct type the
 * stream decodes for tag 0.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stUppUploadFinishReq extends JceStruct implements Cloneable
{

    /**
     * Shared by all instances and created on the first decode; it serves only as the template for
     * reading tag 0.
     */
    static stReqComm cache_reqComm;
    public stReqComm reqComm;
    public long batchid;
    public String albumid;
    public long photototal;
    public long photosucc;

    /**
     * Numeric fields start at zero and albumid at the empty string; reqComm stays null until set.
     */
    public stUppUploadFinishReq()
    {
        reqComm = null;
        batchid = 0L;
        albumid = "";
        photototal = 0L;
        photosucc = 0L;
    }

    /**
     * Arguments are stored as given, so a null albumId replaces the empty default.
     */
    public stUppUploadFinishReq(stReqComm streqcomm, long batchId, String albumId, long photoTotal, long photoSucc)
    {
        reqComm = null;
        batchid = 0L;
        albumid = "";
        photototal = 0L;
        photosucc = 0L;
        reqComm = streqcomm;
        batchid = batchId;
        albumid = albumId;
        photototal = photoTotal;
        photosucc = photoSucc;
    }

    public String className()
    {
        return "upp.stUppUploadFinishReq";
    }

    public String fullClassName()
    {
        return "upp.stUppUploadFinishReq";
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm streqcomm)
    {
        reqComm = streqcomm;
    }

    public long getBatchid()
    {
        return batchid;
    }

    public void setBatchid(long batchId)
    {
        batchid = batchId;
    }

    public String getAlbumid()
    {
        return albumid;
    }

    public void setAlbumid(String albumId)
    {
        albumid = albumId;
    }

    public long getPhotototal()
    {
        return photototal;
    }

    public void setPhotototal(long photoTotal)
    {
        photototal = photoTotal;
    }

    public long getPhotosucc()
    {
        return photosucc;
    }

    public void setPhotosucc(long photoSucc)
    {
        photosucc = photoSucc;
    }

    /**
     * Compares all five fields, with the header compared through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            stUppUploadFinishReq stuppuploadfinishreq = (stUppUploadFinishReq)obj;
            return JceUtil.equals(reqComm, stuppuploadfinishreq.reqComm) && JceUtil.equals(batchid, stuppuploadfinishreq.batchid) && JceUtil.equals(albumid, stuppuploadfinishreq.albumid) && JceUtil.equals(photototal, stuppuploadfinishreq.photototal) && JceUtil.equals(photosucc, stuppuploadfinishreq.photosucc);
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
     * Field order matches the tags, for example batchid is tag 1 and albumid is tag 2. readFrom
     * must read the same numbers, or values would land in the wrong fields.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(reqComm, 0);
        jceoutputstream.write(batchid, 1);
        jceoutputstream.write(albumid, 2);
        jceoutputstream.write(photototal, 3);
        jceoutputstream.write(photosucc, 4);
    }

    /**
     * Builds the header template once, then reads tags 0 to 4, each marked required. A message
     * lacking any of them fails instead of keeping the defaults.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_reqComm == null)
            cache_reqComm = new stReqComm();
        reqComm = (stReqComm)jceinputstream.read(cache_reqComm, 0, true);
        batchid = jceinputstream.read(batchid, 1, true);
        albumid = jceinputstream.readString(2, true);
        photototal = jceinputstream.read(photototal, 3, true);
        photosucc = jceinputstream.read(photosucc, 4, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(reqComm, "reqComm");
        jcedisplayer.display(batchid, "batchid");
        jcedisplayer.display(albumid, "albumid");
        jcedisplayer.display(photototal, "photototal");
        jcedisplayer.display(photosucc, "photosucc");
    }

    /**
     * photosucc is last and is the only value passed false, so no separator follows it.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(reqComm, true);
        jcedisplayer.displaySimple(batchid, true);
        jcedisplayer.displaySimple(albumid, true);
        jcedisplayer.displaySimple(photototal, true);
        jcedisplayer.displaySimple(photosucc, false);
    }
}
