/*
 * Describes the reply to a batch photo listing as a Jce struct: a response header, a total, a list
 * of photo entries, iNextStart and bFinish, under tags 0 to 4. writeTo and readFrom share the same
 * tag for each field; tags 0 to 2 are required when reading, while tags 3 and 4 keep the field's
 * current value when absent. Two static prototypes tell readFrom which types to decode for the
 * header and for the list elements.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class stListPhotoByBatchIdRsp extends JceStruct
        implements Cloneable {
    public stRspComm rspComm;
    public long iTotal;
    /**
     * Raw ArrayList; readFrom fills it with elements decoded as stUppPhoto, because the prototype
     * list holds that type.
     */
    public ArrayList vecUppPhoto;
    public long iNextStart;
    public boolean bFinish;

    public String className() {
        return "upp.stListPhotoByBatchIdRsp";
    }

    public String fullClassName()
   {
        return "upp.stListPhotoByBatchIdRsp";
    }

    /**
     * bFinish defaults to true while every other field starts at null or 0.
     */
    public stListPhotoByBatchIdRsp()
   {
        this.rspComm = null;
        this.iTotal = 0L;

        this.vecUppPhoto = null;

        this.iNextStart = 0L;

        this.bFinish = true;
    }

    /**
     * Resets every field to the same defaults as the no-argument constructor and then overwrites
     * each one with its argument, so none of the defaults remain; the list reference is stored as
     * given.
     */
    public stListPhotoByBatchIdRsp(stRspComm rspComm, long iTotal, ArrayList vecUppPhoto, long iNextStart, boolean bFinish)
   {
        this.rspComm = null;
        this.iTotal = 0L;

        this.vecUppPhoto = null;

        this.iNextStart = 0L;

        this.bFinish = true;
        this.rspComm = rspComm;
        this.iTotal = iTotal;
        this.vecUppPhoto = vecUppPhoto;
        this.iNextStart = iNextStart;
        this.bFinish = bFinish;
    }

    public stRspComm getRspComm()
    {
        return this.rspComm;
    }

    public void setRspComm(stRspComm rspComm)
    {
        this.rspComm = rspComm;
    }

    public long getITotal()
    {
        return this.iTotal;
    }

    public void setITotal(long iTotal)
    {
        this.iTotal = iTotal;
    }

    public ArrayList getVecUppPhoto()
    {
        return this.vecUppPhoto;
    }

    public void setVecUppPhoto(ArrayList vecUppPhoto)
    {
        this.vecUppPhoto = vecUppPhoto;
    }

    public long getINextStart()
    {
        return this.iNextStart;
    }

    public void setINextStart(long iNextStart)
    {
        this.iNextStart = iNextStart;
    }

    public boolean getBFinish()
    {
        return this.bFinish;
    }

    public void setBFinish(boolean bFinish)
    {
        this.bFinish = bFinish;
    }

    /**
     * Casts the argument to this class and compares all five fields through JceUtil.equals.
     */
    public boolean equals(Object o)
   {
        if (o != null)
        {
            stListPhotoByBatchIdRsp rsp = (stListPhotoByBatchIdRsp)o;
            if ((JceUtil.equals(this.rspComm, rsp.rspComm)) && (JceUtil.equals(this.iTotal, rsp.iTotal)) && (JceUtil.equals(this.vecUppPhoto, rsp.vecUppPhoto)) && (JceUtil.equals(this.iNextStart, rsp.iNextStart)) && (JceUtil.equals(this.bFinish, rsp.bFinish))) {
                return true;
            }
        }
        return false;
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
        catch (Exception e) {
            e.printStackTrace();
        }return 0;
    }

    /**
     * Relies on super.clone; the assert only acts when assertions are enabled, and otherwise a
     * failed clone returns null.
     */
    public Object clone()
    {
        Object cloned = null;
        try
        {
            cloned = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }return cloned;
    }

    /**
     * Tags must match those in readFrom, field for field, or the list and flags decode into the
     * wrong fields.
     */
    public void writeTo(JceOutputStream stream)
   {
        stream.write(this.rspComm, 0);
        stream.write(this.iTotal, 1);
        stream.write(this.vecUppPhoto, 2);
        stream.write(this.iNextStart, 3);
        stream.write(this.bFinish, 4);
    }

    static stRspComm cache_rspComm;
    /**
     * Prototype list with a single stUppPhoto, from which the stream takes the element type when
     * decoding tag 2.
     */
    static ArrayList cache_vecUppPhoto;

    public void readFrom(JceInputStream stream)
   {
        if (cache_rspComm == null)
            cache_rspComm = new stRspComm();
        this.rspComm = ((stRspComm)stream.read(cache_rspComm, 0, true));
        this.iTotal = stream.read(this.iTotal, 1, true);
        // Built lazily on the first read and then reused by every later read of any instance.
        if (cache_vecUppPhoto == null)
       {
            cache_vecUppPhoto = new ArrayList();
            stUppPhoto photo = new stUppPhoto();
            cache_vecUppPhoto.add(photo);
        }
        // Required, so a reply without tag 2 fails the read even when it has no photos to report.
        this.vecUppPhoto = ((ArrayList)stream.read(cache_vecUppPhoto, 2, true));
        // Optional tags 3 and 4 fall back to the current values, which are 0 and true for a newly
        // constructed reply.
        this.iNextStart = stream.read(this.iNextStart, 3, false);
        this.bFinish = stream.read(this.bFinish, 4, false);
    }

    public void display(StringBuilder builder, int level)
   {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.rspComm, "rspComm");
        displayer.display(this.iTotal, "iTotal");
        displayer.display(this.vecUppPhoto, "vecUppPhoto");
        displayer.display(this.iNextStart, "iNextStart");
        displayer.display(this.bFinish, "bFinish");
    }

    /**
     * The last call passes false so that no separator follows the final field.
     */
    public void displaySimple(StringBuilder builder, int level)
  {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.rspComm, true);
        displayer.displaySimple(this.iTotal, true);
        displayer.displaySimple(this.vecUppPhoto, true);
        displayer.displaySimple(this.iNextStart, true);
        displayer.displaySimple(this.bFinish, false);
    }
}
