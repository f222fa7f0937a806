/*
 * Holds a face flag, a center point and a width and height as one JCE struct that can be written
 * to a tagged binary stream, read back from one and printed for debugging. writeTo and readFrom
 * use the same tags, 0 to 4 in field order, so a struct written by one side reads back field for
 * field on the other. All five tags are required on read. Both display methods walk the fields in
 * that same order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stAlbumCoverCenterPoint extends JceStruct implements Cloneable
{

    /**
     * Defaults: the face flag is set, and both coordinates and both sizes are zero.
     */
    public stAlbumCoverCenterPoint()
    {
        bFaceFlag = true;
        iCenterPointX = 0;
        iCenterPointY = 0;
        iWidth = 0L;
        iHeight = 0L;
    }
    /**
     * Sets all five fields from the arguments. Nothing is range-checked, so negative coordinates
     * or sizes are kept as given.
     */
    public stAlbumCoverCenterPoint(boolean bFaceFlag, int iCenterPointX, int iCenterPointY, long iWidth, long iHeight)
    {
        this.bFaceFlag = true;
        this.iCenterPointX = 0;
        this.iCenterPointY = 0;
        this.iWidth = 0L;
        this.iHeight = 0L;
        this.bFaceFlag = bFaceFlag;
        this.iCenterPointX = iCenterPointX;
        this.iCenterPointY = iCenterPointY;
        this.iWidth = iWidth;
        this.iHeight = iHeight;
    }
    public String className()
    {
        return "upp.stAlbumCoverCenterPoint";
    }

    public String fullClassName()
    {
        return "upp.stAlbumCoverCenterPoint";
    }

    public boolean getBFaceFlag()
    {
        return bFaceFlag;
    }

    public void setBFaceFlag(boolean bFaceFlag)
    {
        this.bFaceFlag = bFaceFlag;
    }

    public int getICenterPointX()
    {
        return iCenterPointX;
    }

    public void setICenterPointX(int iCenterPointX)
    {
        this.iCenterPointX = iCenterPointX;
    }

    public int getICenterPointY()
    {
        return iCenterPointY;
    }

    public void setICenterPointY(int iCenterPointY)
    {
        this.iCenterPointY = iCenterPointY;
    }

    public long getIWidth()
    {
        return iWidth;
    }

    public void setIWidth(long iWidth)
    {
        this.iWidth = iWidth;
    }

    public long getIHeight()
    {
        return iHeight;
    }

    public void setIHeight(long iHeight)
    {
        this.iHeight = iHeight;
    }

    /**
     * Compares all five fields through JceUtil after a null check. The argument is cast directly,
     * so it must be an instance of this class.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            stAlbumCoverCenterPoint other = (stAlbumCoverCenterPoint)o;
            return JceUtil.equals(bFaceFlag, other.bFaceFlag) && JceUtil.equals(iCenterPointX, other.iCenterPointX) && JceUtil.equals(iCenterPointY, other.iCenterPointY) && JceUtil.equals(iWidth, other.iWidth) && JceUtil.equals(iHeight, other.iHeight);
        }
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal objects always share a hash.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy through Object.clone. All fields are primitives, so the copy is fully
     * independent, and because the class implements Cloneable the catch branch is not expected to
     * run.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Writes each field under its numeric tag. readFrom must use the same tag for each field, and
     * changing a tag breaks compatibility with data already encoded.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(bFaceFlag, 0);
        _os.write(iCenterPointX, 1);
        _os.write(iCenterPointY, 2);
        _os.write(iWidth, 3);
        _os.write(iHeight, 4);
    }

    /**
     * Reads tags 0 to 4 as required, passing each field's current value to pick the matching read
     * overload. A stream that lacks any of these tags makes the read fail.
     */
    public void readFrom(JceInputStream _is)
    {
        bFaceFlag = _is.read(bFaceFlag, 0, true);
        iCenterPointX = _is.read(iCenterPointX, 1, true);
        iCenterPointY = _is.read(iCenterPointY, 2, true);
        iWidth = _is.read(iWidth, 3, true);
        iHeight = _is.read(iHeight, 4, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(bFaceFlag, "bFaceFlag");
        _ds.display(iCenterPointX, "iCenterPointX");
        _ds.display(iCenterPointY, "iCenterPointY");
        _ds.display(iWidth, "iWidth");
        _ds.display(iHeight, "iHeight");
    }

    /**
     * Emits the values only, without names. The last call passes false so that no separator
     * follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(bFaceFlag, true);
        _ds.displaySimple(iCenterPointX, true);
        _ds.displaySimple(iCenterPointY, true);
        _ds.displaySimple(iWidth, true);
        _ds.displaySimple(iHeight, false);
    }

    public boolean bFaceFlag;
    public int iCenterPointX;
    public int iCenterPointY;
    public long iWidth;
    public long iHeight;
}
