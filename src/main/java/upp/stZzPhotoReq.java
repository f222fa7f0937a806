/*
 * Carries a request of ten fields that JCE serialization writes and reads by numeric tag. writeTo
 * emits reqComm through mapExt at tags 0 to 9 in order, and readFrom pulls the same tags back in
 * the same order, each marked required. readFrom relies on two static sample objects,
 * cache_reqComm and cache_mapExt. They are created on first use, shared by every instance, and
 * passed to the stream as type samples for the nested struct and the map. display and
 * displaySimple render the same fields as text, and equals compares them one by one through
 * JceUtil.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are public, so callers may assign them directly and the accessors below add no checks
 * of their own.
 */
public final class stZzPhotoReq extends JceStruct
    implements Cloneable
{

    /**
     * Defaults are empty strings for the six text fields, zero for iFwdUin and iType, and null for
     * reqComm and mapExt; writeTo on a fresh instance therefore passes those two nulls to the
     * stream.
     */
    public stZzPhotoReq()
    {
        reqComm = null;
        iFwdUin = 0L;
        sFwdUserId = "";
        sFwdParentAlbumId = "";
        sFwdPhotoId = "";
        sAlbumId = "";
        sTitle = "";
        sDesc = "";
        iType = 0;
        mapExt = null;
    }

    /**
     * Each field is first set to its default and then overwritten by the matching argument, so
     * none of the defaults survive; null arguments are stored as given.
     */
    public stZzPhotoReq(stReqComm comm, long fwdUin, String fwdUserId, String fwdParentAlbumId, String fwdPhotoId, String albumId, String title, String desc, 
            int type, Map ext)
    {
        reqComm = null;
        iFwdUin = 0L;
        sFwdUserId = "";
        sFwdParentAlbumId = "";
        sFwdPhotoId = "";
        sAlbumId = "";
        sTitle = "";
        sDesc = "";
        iType = 0;
        mapExt = null;
        reqComm = comm;
        iFwdUin = fwdUin;
        sFwdUserId = fwdUserId;
        sFwdParentAlbumId = fwdParentAlbumId;
        sFwdPhotoId = fwdPhotoId;
        sAlbumId = albumId;
        sTitle = title;
        sDesc = desc;
        iType = type;
        mapExt = ext;
    }

    public String className()
    {
        return "upp.stZzPhotoReq";
    }

    /**
     * Copies through super.clone(); the class implements Cloneable, so the catch is not expected
     * to run, and if it did with assertions disabled the method would return null.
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
     * Appends every field with its name as a label, in tag order 0 to 9, passing builder and i
     * through to JceDisplayer.
     */
    public void display(StringBuilder builder, int i)
    {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(reqComm, "reqComm");
        displayer.display(iFwdUin, "iFwdUin");
        displayer.display(sFwdUserId, "sFwdUserId");
        displayer.display(sFwdParentAlbumId, "sFwdParentAlbumId");
        displayer.display(sFwdPhotoId, "sFwdPhotoId");
        displayer.display(sAlbumId, "sAlbumId");
        displayer.display(sTitle, "sTitle");
        displayer.display(sDesc, "sDesc");
        displayer.display(iType, "iType");
        displayer.display(mapExt, "mapExt");
    }

    /**
     * Same fields in the same order but without labels; the second argument is true for every
     * field except mapExt, the last one.
     */
    public void displaySimple(StringBuilder builder, int i)
    {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(reqComm, true);
        displayer.displaySimple(iFwdUin, true);
        displayer.displaySimple(sFwdUserId, true);
        displayer.displaySimple(sFwdParentAlbumId, true);
        displayer.displaySimple(sFwdPhotoId, true);
        displayer.displaySimple(sAlbumId, true);
        displayer.displaySimple(sTitle, true);
        displayer.displaySimple(sDesc, true);
        displayer.displaySimple(iType, true);
        displayer.displaySimple(mapExt, false);
    }

    /**
     * Compares all ten fields with JceUtil.equals and stops at the first mismatch. A null argument
     * gives false, and a non-null argument of another class throws ClassCastException at the cast.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj == null)
            flag = false;
        else
        {
            stZzPhotoReq other = (stZzPhotoReq)obj;
            flag = JceUtil.equals(reqComm, other.reqComm) && JceUtil.equals(iFwdUin, other.iFwdUin) && JceUtil.equals(sFwdUserId, other.sFwdUserId) && JceUtil.equals(sFwdParentAlbumId, other.sFwdParentAlbumId) && JceUtil.equals(sFwdPhotoId, other.sFwdPhotoId) && JceUtil.equals(sAlbumId, other.sAlbumId) && JceUtil.equals(sTitle, other.sTitle) && JceUtil.equals(sDesc, other.sDesc) && JceUtil.equals(iType, other.iType) && JceUtil.equals(mapExt, other.mapExt);
        }
        return flag;
    }

    /**
     * Returns the same package-qualified string as className.
     */
    public String fullClassName()
    {
        return "upp.stZzPhotoReq";
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public int getIType()
    {
        return iType;
    }

    public String getSAlbumId()
    {
        return sAlbumId;
    }

    public String getSDesc()
    {
        return sDesc;
    }

    public String getSFwdParentAlbumId()
    {
        return sFwdParentAlbumId;
    }

    public String getSFwdPhotoId()
    {
        return sFwdPhotoId;
    }

    public String getSFwdUserId()
    {
        return sFwdUserId;
    }

    public long getIFwdUin()
    {
        return iFwdUin;
    }

    public Map getMapExt()
    {
        return mapExt;
    }

    public String getSTitle()
    {
        return sTitle;
    }

    /**
     * Every call builds an exception, prints its stack trace to standard error and returns 0, so
     * all instances share one hash value.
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
     * Tags are read in the order writeTo writes them, and each read passes true for the required
     * flag.
     */
    public void readFrom(JceInputStream stream)
    {
        // The nested struct is read against one shared sample instance, created only on the first
        // call from any instance.
        if(cache_reqComm == null)
            cache_reqComm = new stReqComm();
        reqComm = (stReqComm)stream.read(cache_reqComm, 0, true);
        iFwdUin = stream.read(iFwdUin, 1, true);
        sFwdUserId = stream.readString(2, true);
        sFwdParentAlbumId = stream.readString(3, true);
        sFwdPhotoId = stream.readString(4, true);
        sAlbumId = stream.readString(5, true);
        sTitle = stream.readString(6, true);
        sDesc = stream.readString(7, true);
        iType = stream.read(iType, 8, true);
        // The map sample is built once with a single String key and String value, so the read at
        // tag 9 has entry types to go by; later reads reuse it.
        if(cache_mapExt == null)
        {
            cache_mapExt = new HashMap();
            String key = "";
            String value = "";
            cache_mapExt.put(key, value);
        }
        mapExt = (Map)stream.read(cache_mapExt, 9, true);
    }

    public void setReqComm(stReqComm comm)
    {
        reqComm = comm;
    }

    public void setIType(int type)
    {
        iType = type;
    }

    public void setSAlbumId(String albumId)
    {
        sAlbumId = albumId;
    }

    public void setSDesc(String desc)
    {
        sDesc = desc;
    }

    public void setSFwdParentAlbumId(String fwdParentAlbumId)
    {
        sFwdParentAlbumId = fwdParentAlbumId;
    }

    public void setSFwdPhotoId(String fwdPhotoId)
    {
        sFwdPhotoId = fwdPhotoId;
    }

    public void setSFwdUserId(String fwdUserId)
    {
        sFwdUserId = fwdUserId;
    }

    public void setIFwdUin(long fwdUin)
    {
        iFwdUin = fwdUin;
    }

    public void setMapExt(Map ext)
    {
        mapExt = ext;
    }

    public void setSTitle(String title)
    {
        sTitle = title;
    }

    /**
     * Tag numbers here must match readFrom. For example, iType goes out at tag 8 and is read back
     * at tag 8, and shifting any one tag would land values in the wrong fields on the reading
     * side.
     */
    public void writeTo(JceOutputStream stream)
    {
        stream.write(reqComm, 0);
        stream.write(iFwdUin, 1);
        stream.write(sFwdUserId, 2);
        stream.write(sFwdParentAlbumId, 3);
        stream.write(sFwdPhotoId, 4);
        stream.write(sAlbumId, 5);
        stream.write(sTitle, 6);
        stream.write(sDesc, 7);
        stream.write(iType, 8);
        stream.write(mapExt, 9);
    }

    /**
     * Static type samples used only by readFrom, shared by all instances and created lazily.
     */
    static stReqComm cache_reqComm;
    static Map cache_mapExt;
    public stReqComm reqComm;
    public long iFwdUin;
    public String sFwdUserId;
    public String sFwdParentAlbumId;
    public String sFwdPhotoId;
    public String sAlbumId;
    public String sTitle;
    public String sDesc;
    public int iType;
    public Map mapExt;
}
