/*
 * Carries a request header, an album id, a photo id, a face flag, a center point as two ints and
 * an optional face rectangle, and encodes them as JCE tags 0 to 6. writeTo and readFrom must keep
 * the same tag for each field. Tags 0 to 5 are written on every call and required on read, while
 * tag 6 is written only when vecFace is set and is read as optional. The two static caches are
 * shared by all instances and only tell the stream which struct type to decode for tags 0 and 6.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import lanbeno.stVFaceRect;

public final class stUppSaveCenterPointReq extends JceStruct implements Cloneable
{

    /**
     * Created by the first readFrom call and shared by every instance; it is passed to the stream
     * as the template for decoding tag 0.
     */
    static stReqComm cache_reqComm;
    /**
     * Same role as cache_reqComm, for the optional face rectangle under tag 6.
     */
    static stVFaceRect cache_vecFace;
    public stReqComm reqComm;
    public String sAlbumId;
    public String sPhotoId;
    public boolean bFaceFlag;
    public int iCenterPointX;
    public int iCenterPointY;
    public stVFaceRect vecFace;

    /**
     * bFaceFlag defaults to true rather than false. reqComm and vecFace start null, and a null
     * vecFace means tag 6 is omitted on write.
     */
    public stUppSaveCenterPointReq()
    {
        reqComm = null;
        sAlbumId = "";
        sPhotoId = "";
        bFaceFlag = true;
        iCenterPointX = 0;
        iCenterPointY = 0;
        vecFace = null;
    }

    /**
     * Arguments are stored unchanged, including null strings or structs.
     */
    public stUppSaveCenterPointReq(stReqComm streqcomm, String albumId, String photoId, boolean faceFlag, int centerPointX, 
            int centerPointY, stVFaceRect stvfacerect)
    {
        reqComm = null;
        sAlbumId = "";
        sPhotoId = "";
        bFaceFlag = true;
        iCenterPointX = 0;
        iCenterPointY = 0;
        vecFace = null;
        reqComm = streqcomm;
        sAlbumId = albumId;
        sPhotoId = photoId;
        bFaceFlag = faceFlag;
        iCenterPointX = centerPointX;
        iCenterPointY = centerPointY;
        vecFace = stvfacerect;
    }

    public String className()
    {
        return "upp.stUppSaveCenterPointReq";
    }

    public String fullClassName()
    {
        return "upp.stUppSaveCenterPointReq";
    }

    public stReqComm getReqComm()
    {
        return reqComm;
    }

    public void setReqComm(stReqComm streqcomm)
    {
        reqComm = streqcomm;
    }

    public String getSAlbumId()
    {
        return sAlbumId;
    }

    public void setSAlbumId(String albumId)
    {
        sAlbumId = albumId;
    }

    public String getSPhotoId()
    {
        return sPhotoId;
    }

    public void setSPhotoId(String photoId)
    {
        sPhotoId = photoId;
    }

    public boolean getBFaceFlag()
    {
        return bFaceFlag;
    }

    public void setBFaceFlag(boolean faceFlag)
    {
        bFaceFlag = faceFlag;
    }

    public int getICenterPointX()
    {
        return iCenterPointX;
    }

    public void setICenterPointX(int centerPointX)
    {
        iCenterPointX = centerPointX;
    }

    public int getICenterPointY()
    {
        return iCenterPointY;
    }

    public void setICenterPointY(int centerPointY)
    {
        iCenterPointY = centerPointY;
    }

    public stVFaceRect getVecFace()
    {
        return vecFace;
    }

    public void setVecFace(stVFaceRect stvfacerect)
    {
        vecFace = stvfacerect;
    }

    /**
     * All seven fields take part, and the two nested structs are compared through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            stUppSaveCenterPointReq stuppsavecenterpointreq = (stUppSaveCenterPointReq)obj;
            return JceUtil.equals(reqComm, stuppsavecenterpointreq.reqComm) && JceUtil.equals(sAlbumId, stuppsavecenterpointreq.sAlbumId) && JceUtil.equals(sPhotoId, stuppsavecenterpointreq.sPhotoId) && JceUtil.equals(bFaceFlag, stuppsavecenterpointreq.bFaceFlag) && JceUtil.equals(iCenterPointX, stuppsavecenterpointreq.iCenterPointX) && JceUtil.equals(iCenterPointY, stuppsavecenterpointreq.iCenterPointY) && JceUtil.equals(vecFace, stuppsavecenterpointreq.vecFace);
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
     * Tags 0 to 5 are emitted in order on every call. For example, with vecFace null the output
     * ends after iCenterPointY's tag 5.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(reqComm, 0);
        jceoutputstream.write(sAlbumId, 1);
        jceoutputstream.write(sPhotoId, 2);
        jceoutputstream.write(bFaceFlag, 3);
        jceoutputstream.write(iCenterPointX, 4);
        jceoutputstream.write(iCenterPointY, 5);
        // Skipping a null vecFace pairs with readFrom reading tag 6 as optional.
        if(vecFace != null)
            jceoutputstream.write(vecFace, 6);
    }

    /**
     * Decodes in the same tag order writeTo uses; a missing tag from 0 to 5 is an error because
     * each of those reads passes true.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // The template is built once and then reused by every later decode in any instance.
        if(cache_reqComm == null)
            cache_reqComm = new stReqComm();
        reqComm = (stReqComm)jceinputstream.read(cache_reqComm, 0, true);
        sAlbumId = jceinputstream.readString(1, true);
        sPhotoId = jceinputstream.readString(2, true);
        bFaceFlag = jceinputstream.read(bFaceFlag, 3, true);
        iCenterPointX = jceinputstream.read(iCenterPointX, 4, true);
        iCenterPointY = jceinputstream.read(iCenterPointY, 5, true);
        if(cache_vecFace == null)
            cache_vecFace = new stVFaceRect();
        // Tag 6 is read with required set to false, so a message whose writer left vecFace null
        // still decodes. The field then takes whatever the stream returns for an absent tag.
        vecFace = (stVFaceRect)jceinputstream.read(cache_vecFace, 6, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(reqComm, "reqComm");
        jcedisplayer.display(sAlbumId, "sAlbumId");
        jcedisplayer.display(sPhotoId, "sPhotoId");
        jcedisplayer.display(bFaceFlag, "bFaceFlag");
        jcedisplayer.display(iCenterPointX, "iCenterPointX");
        jcedisplayer.display(iCenterPointY, "iCenterPointY");
        jcedisplayer.display(vecFace, "vecFace");
    }

    /**
     * Only vecFace passes false, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(reqComm, true);
        jcedisplayer.displaySimple(sAlbumId, true);
        jcedisplayer.displaySimple(sPhotoId, true);
        jcedisplayer.displaySimple(bFaceFlag, true);
        jcedisplayer.displaySimple(iCenterPointX, true);
        jcedisplayer.displaySimple(iCenterPointY, true);
        jcedisplayer.displaySimple(vecFace, false);
    }
}
