/*
 * Photo-upload request: a common request header, the photo and album ids, batch total and batch
 * id, title, description and an upload-type code. writeTo emits the fields under tags 0 to 7 in
 * declaration order, and readFrom reads them back as required fields in the same order. The static
 * header template is shared by all instances and only used while decoding. display and
 * displaySimple print the fields in the same tag order.
 */
package upp;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stQunQzaDphrUploadPhotoReq extends JceStruct implements Cloneable
{
	/**
	 * Template shared by all instances that tells the stream to decode a stReqComm at tag 0. It is
	 * created on the first readFrom.
	 */
	static stReqComm cache_reqComm;

	public stReqComm reqComm = null;

	public String sPhotoId = "";

	public String sAlbumId = "";

	/**
	 * 本次上传总数量
	 */
	public long iBatchTotal = 0;

	/**
	 * 本次上传的 batch ID
	 */
	public long iBatchID = 0;

	public String sPicTitle = "";

	public String sPicDesc = "";

	/**
	 * Passed through as a plain int at tag 7. The values it may take are not checked anywhere in
	 * this struct.
	 */
	public int iUploadType = 0;

	public String className()
	{
		return "upp.stQunQzaDphrUploadPhotoReq";
	}

	public String fullClassName()
	{
		return "upp.stQunQzaDphrUploadPhotoReq";
	}

	public stQunQzaDphrUploadPhotoReq()
	{
	}

	public stQunQzaDphrUploadPhotoReq(stReqComm reqComm, String sPhotoId, String sAlbumId, long iBatchTotal, long iBatchID, String sPicTitle, String sPicDesc, int iUploadType)
	{
		this.reqComm = reqComm;
		this.sPhotoId = sPhotoId;
		this.sAlbumId = sAlbumId;
		this.iBatchTotal = iBatchTotal;
		this.iBatchID = iBatchID;
		this.sPicTitle = sPicTitle;
		this.sPicDesc = sPicDesc;
		this.iUploadType = iUploadType;
	}

	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm reqComm)
	{
		this.reqComm = reqComm;
	}

	public String getSPhotoId()
	{
		return sPhotoId;
	}

	public void setSPhotoId(String sPhotoId)
	{
		this.sPhotoId = sPhotoId;
	}

	public String getSAlbumId()
	{
		return sAlbumId;
	}

	public void setSAlbumId(String sAlbumId)
	{
		this.sAlbumId = sAlbumId;
	}

	public long getIBatchTotal()
	{
		return iBatchTotal;
	}

	public void setIBatchTotal(long iBatchTotal)
	{
		this.iBatchTotal = iBatchTotal;
	}

	public long getIBatchID()
	{
		return iBatchID;
	}

	public void setIBatchID(long iBatchID)
	{
		this.iBatchID = iBatchID;
	}

	public String getSPicTitle()
	{
		return sPicTitle;
	}

	public void setSPicTitle(String sPicTitle)
	{
		this.sPicTitle = sPicTitle;
	}

	public String getSPicDesc()
	{
		return sPicDesc;
	}

	public void setSPicDesc(String sPicDesc)
	{
		this.sPicDesc = sPicDesc;
	}

	public int getIUploadType()
	{
		return iUploadType;
	}

	public void setIUploadType(int iUploadType)
	{
		this.iUploadType = iUploadType;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		stQunQzaDphrUploadPhotoReq t = (stQunQzaDphrUploadPhotoReq) o;
		// Equal only when all eight fields match under JceUtil.equals. The long batch fields are
		// compared by value.
		return (JceUtil.equals(this.reqComm, t.reqComm)) && (JceUtil.equals(this.sPhotoId, t.sPhotoId)) && (JceUtil.equals(this.sAlbumId, t.sAlbumId)) && (JceUtil.equals(this.iBatchTotal, t.iBatchTotal)) && (JceUtil.equals(this.iBatchID, t.iBatchID)) && (JceUtil.equals(this.sPicTitle, t.sPicTitle)) && (JceUtil.equals(this.sPicDesc, t.sPicDesc)) && (JceUtil.equals(this.iUploadType, t.iUploadType));
	}

	public int hashCode()
	{
		int result = 0;
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the clone shares reqComm, while the primitive and string fields hold
			// the same values.
			o = super.clone();
		}catch (CloneNotSupportedException e)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags 0 to 7 follow field declaration order. Inserting or renumbering a field here
		// without the same change in readFrom breaks decoding on the other side.
		_os.write(reqComm, 0);
		_os.write(sPhotoId, 1);
		_os.write(sAlbumId, 2);
		// Both batch fields are long, so they are written through the long overload.
		_os.write(iBatchTotal, 3);
		_os.write(iBatchID, 4);
		_os.write(sPicTitle, 5);
		_os.write(sPicDesc, 6);
		_os.write(iUploadType, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_reqComm == null)
		{
			cache_reqComm = new stReqComm();
		}
		// All reads pass true for the required flag and follow the tag order used by writeTo.
		reqComm = (stReqComm) _is.read(cache_reqComm, 0, true);
		sPhotoId = _is.readString(1, true);
		sAlbumId = _is.readString(2, true);
		// The current field value tells the stream to decode a long. It is replaced by the decoded
		// value.
		iBatchTotal = _is.read(iBatchTotal, 3, true);
		iBatchID = _is.read(iBatchID, 4, true);
		sPicTitle = _is.readString(5, true);
		sPicDesc = _is.readString(6, true);
		// The last required field, read as an int at tag 7.
		iUploadType = _is.read(iUploadType, 7, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		// Appends each field with its name at the given indent level, in tag order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reqComm, "reqComm");
		_ds.display(sPhotoId, "sPhotoId");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(iBatchTotal, "iBatchTotal");
		_ds.display(iBatchID, "iBatchID");
		_ds.display(sPicTitle, "sPicTitle");
		_ds.display(sPicDesc, "sPicDesc");
		_ds.display(iUploadType, "iUploadType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reqComm, true);
		_ds.displaySimple(sPhotoId, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(iBatchTotal, true);
		_ds.displaySimple(iBatchID, true);
		_ds.displaySimple(sPicTitle, true);
		_ds.displaySimple(sPicDesc, true);
		// Only the last field passes false, so no separator follows it.
		_ds.displaySimple(iUploadType, false);
	}

}
