/*
 * Carries one request record as tagged fields and converts it to and from the JCE binary stream.
 * writeTo emits fields 0 to 27 in ascending tag order, and readFrom reads them back in the same
 * order. Tags 0 to 8 are read as required and the later tags as optional. display and
 * displaySimple render the same fields, in the same order, as text for logging. A static prototype
 * of stReqComm is shared across all instances and tells the input stream which type to decode for
 * tag 0.
 */
package upp;

public final class stDcStaticReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * Strings start as "" rather than null and numbers start at zero, so a freshly built object
	 * passes every null check in writeTo and writes all 28 tags except reqComm, which starts null.
	 */
	public stDcStaticReq()
	{
		reqComm = null;
		iAppid = 0L;
		iActionType = 0L;
		iSubactionType = 0L;
		iReservesActionType = 0L;
		sQua = "";
		sNetworkType = "";
		sGatewayIp = "";
		sPlatform = "";
		sImei = "";
		iWidth = 0L;
		iHeight = 0L;
		dPoiX = 0.0D;
		dPoiY = 0.0D;
		sLbsId = "";
		sLbsName = "";
		sLbsIdName = "";
		iPictureType = 0L;
		sAlbumid = "";
		sLloc = "";
		sShootProduct = "";
		sShootModel = "";
		iShootingTime = 0L;
		dUploadPoiX = 0.0D;
		dUploadPoiY = 0.0D;
		sBatchid = "";
		iLevel = 0L;
		sRefer = "";
	}

	/**
	 * Every field is first reset to the same defaults as the no-argument constructor and then
	 * overwritten from the arguments, so the final state matches the arguments exactly. A null
	 * string passed here is stored as null, and writeTo then omits that tag if it is one of the
	 * null-checked ones.
	 */
	public stDcStaticReq(stReqComm comm, long appid, long actionType, long subactionType, long reservesActionType, String qua,
                         String networkType, String gatewayIp, String platform, String imei, long width, long height, double poiX,
                         double poiY, String lbsId, String lbsName, String lbsIdName, long pictureType, String albumid,
                         String lloc, String shootProduct, String shootModel, long shootingTime, double uploadPoiX, double uploadPoiY,
                         String batchid, long level, String refer)
	{
		reqComm = null;
		iAppid = 0L;
		iActionType = 0L;
		iSubactionType = 0L;
		iReservesActionType = 0L;
		sQua = "";
		sNetworkType = "";
		sGatewayIp = "";
		sPlatform = "";
		sImei = "";
		iWidth = 0L;
		iHeight = 0L;
		dPoiX = 0.0D;
		dPoiY = 0.0D;
		sLbsId = "";
		sLbsName = "";
		sLbsIdName = "";
		iPictureType = 0L;
		sAlbumid = "";
		sLloc = "";
		sShootProduct = "";
		sShootModel = "";
		iShootingTime = 0L;
		dUploadPoiX = 0.0D;
		dUploadPoiY = 0.0D;
		sBatchid = "";
		iLevel = 0L;
		sRefer = "";
		reqComm = comm;
		iAppid = appid;
		iActionType = actionType;
		iSubactionType = subactionType;
		iReservesActionType = reservesActionType;
		sQua = qua;
		sNetworkType = networkType;
		sGatewayIp = gatewayIp;
		sPlatform = platform;
		sImei = imei;
		iWidth = width;
		iHeight = height;
		dPoiX = poiX;
		dPoiY = poiY;
		sLbsId = lbsId;
		sLbsName = lbsName;
		sLbsIdName = lbsIdName;
		iPictureType = pictureType;
		sAlbumid = albumid;
		sLloc = lloc;
		sShootProduct = shootProduct;
		sShootModel = shootModel;
		iShootingTime = shootingTime;
		dUploadPoiX = uploadPoiX;
		dUploadPoiY = uploadPoiY;
		sBatchid = batchid;
		iLevel = level;
		sRefer = refer;
	}

	/**
	 * className and fullClassName both return the same package-qualified name.
	 */
	public String className()
	{
		return "upp.stDcStaticReq";
	}

	public String fullClassName()
	{
		return "upp.stDcStaticReq";
	}

	/**
	 * The getters and setters below read or replace the public fields with no validation. The
	 * fields are public, so code can also change them directly.
	 */
	public stReqComm getReqComm()
	{
		return reqComm;
	}

	public void setReqComm(stReqComm comm)
	{
		reqComm = comm;
	}

	public long getIAppid()
	{
		return iAppid;
	}

	public void setIAppid(long appid)
	{
		iAppid = appid;
	}

	public long getIActionType()
	{
		return iActionType;
	}

	public void setIActionType(long actionType)
	{
		iActionType = actionType;
	}

	public long getISubactionType()
	{
		return iSubactionType;
	}

	public void setISubactionType(long subactionType)
	{
		iSubactionType = subactionType;
	}

	public long getIReservesActionType()
	{
		return iReservesActionType;
	}

	public void setIReservesActionType(long reservesActionType)
	{
		iReservesActionType = reservesActionType;
	}

	public String getSQua()
	{
		return sQua;
	}

	public void setSQua(String qua)
	{
		sQua = qua;
	}

	public String getSNetworkType()
	{
		return sNetworkType;
	}

	public void setSNetworkType(String networkType)
	{
		sNetworkType = networkType;
	}

	public String getSGatewayIp()
	{
		return sGatewayIp;
	}

	public void setSGatewayIp(String gatewayIp)
	{
		sGatewayIp = gatewayIp;
	}

	public String getSPlatform()
	{
		return sPlatform;
	}

	public void setSPlatform(String platform)
	{
		sPlatform = platform;
	}

	public String getSImei()
	{
		return sImei;
	}

	public void setSImei(String imei)
	{
		sImei = imei;
	}

	public long getIWidth()
	{
		return iWidth;
	}

	public void setIWidth(long width)
	{
		iWidth = width;
	}

	public long getIHeight()
	{
		return iHeight;
	}

	public void setIHeight(long height)
	{
		iHeight = height;
	}

	public double getDPoiX()
	{
		return dPoiX;
	}

	public void setDPoiX(double poiX)
	{
		dPoiX = poiX;
	}

	public double getDPoiY()
	{
		return dPoiY;
	}

	public void setDPoiY(double poiY)
	{
		dPoiY = poiY;
	}

	public String getSLbsId()
	{
		return sLbsId;
	}

	public void setSLbsId(String lbsId)
	{
		sLbsId = lbsId;
	}

	public String getSLbsName()
	{
		return sLbsName;
	}

	public void setSLbsName(String lbsName)
	{
		sLbsName = lbsName;
	}

	public String getSLbsIdName()
	{
		return sLbsIdName;
	}

	public void setSLbsIdName(String lbsIdName)
	{
		sLbsIdName = lbsIdName;
	}

	public long getIPictureType()
	{
		return iPictureType;
	}

	public void setIPictureType(long pictureType)
	{
		iPictureType = pictureType;
	}

	public String getSAlbumid()
	{
		return sAlbumid;
	}

	public void setSAlbumid(String albumid)
	{
		sAlbumid = albumid;
	}

	public String getSLloc()
	{
		return sLloc;
	}

	public void setSLloc(String lloc)
	{
		sLloc = lloc;
	}

	public String getSShootProduct()
	{
		return sShootProduct;
	}

	public void setSShootProduct(String shootProduct)
	{
		sShootProduct = shootProduct;
	}

	public String getSShootModel()
	{
		return sShootModel;
	}

	public void setSShootModel(String shootModel)
	{
		sShootModel = shootModel;
	}

	public long getIShootingTime()
	{
		return iShootingTime;
	}

	public void setIShootingTime(long shootingTime)
	{
		iShootingTime = shootingTime;
	}

	public double getDUploadPoiX()
	{
		return dUploadPoiX;
	}

	public void setDUploadPoiX(double uploadPoiX)
	{
		dUploadPoiX = uploadPoiX;
	}

	public double getDUploadPoiY()
	{
		return dUploadPoiY;
	}

	public void setDUploadPoiY(double uploadPoiY)
	{
		dUploadPoiY = uploadPoiY;
	}

	public String getSBatchid()
	{
		return sBatchid;
	}

	public void setSBatchid(String batchid)
	{
		sBatchid = batchid;
	}

	public long getILevel()
	{
		return iLevel;
	}

	public void setILevel(long level)
	{
		iLevel = level;
	}

	public String getSRefer()
	{
		return sRefer;
	}

	public void setSRefer(String refer)
	{
		sRefer = refer;
	}

	/**
	 * Compares all 28 fields through JceUtil.equals in declaration order and stops at the first
	 * mismatch. A null argument gives false.
	 */
	public boolean equals(Object obj)
	{
		if(null == obj)
			return false;
		stDcStaticReq other = (stDcStaticReq)obj;
		return com.qq.taf.jce.JceUtil.equals(reqComm, other.reqComm) && com.qq.taf.jce.JceUtil.equals(iAppid, other.iAppid) && com.qq.taf.jce.JceUtil.equals(iActionType, other.iActionType) && com.qq.taf.jce.JceUtil.equals(iSubactionType, other.iSubactionType) && com.qq.taf.jce.JceUtil.equals(iReservesActionType, other.iReservesActionType) && com.qq.taf.jce.JceUtil.equals(sQua, other.sQua) && com.qq.taf.jce.JceUtil.equals(sNetworkType, other.sNetworkType) && com.qq.taf.jce.JceUtil.equals(sGatewayIp, other.sGatewayIp) && com.qq.taf.jce.JceUtil.equals(sPlatform, other.sPlatform) && com.qq.taf.jce.JceUtil.equals(sImei, other.sImei) && com.qq.taf.jce.JceUtil.equals(iWidth, other.iWidth) && com.qq.taf.jce.JceUtil.equals(iHeight, other.iHeight) && com.qq.taf.jce.JceUtil.equals(dPoiX, other.dPoiX) && com.qq.taf.jce.JceUtil.equals(dPoiY, other.dPoiY) && com.qq.taf.jce.JceUtil.equals(sLbsId, other.sLbsId) && com.qq.taf.jce.JceUtil.equals(sLbsName, other.sLbsName) && com.qq.taf.jce.JceUtil.equals(sLbsIdName, other.sLbsIdName) && com.qq.taf.jce.JceUtil.equals(iPictureType, other.iPictureType) && com.qq.taf.jce.JceUtil.equals(sAlbumid, other.sAlbumid) && com.qq.taf.jce.JceUtil.equals(sLloc, other.sLloc) && com.qq.taf.jce.JceUtil.equals(sShootProduct, other.sShootProduct) && com.qq.taf.jce.JceUtil.equals(sShootModel, other.sShootModel) && com.qq.taf.jce.JceUtil.equals(iShootingTime, other.iShootingTime) && com.qq.taf.jce.JceUtil.equals(dUploadPoiX, other.dUploadPoiX) && com.qq.taf.jce.JceUtil.equals(dUploadPoiY, other.dUploadPoiY) && com.qq.taf.jce.JceUtil.equals(sBatchid, other.sBatchid) && com.qq.taf.jce.JceUtil.equals(iLevel, other.iLevel) && com.qq.taf.jce.JceUtil.equals(sRefer, other.sRefer);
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
	 * Produces the copy through the superclass clone. Nothing in this method duplicates reqComm or
	 * any other referenced object.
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
	 * The tag numbers are the wire identity of each field: a peer that decodes by tag sees a field
	 * under a new meaning if a number changes. New fields need new, higher tags.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream out)
	{
		// reqComm and the strings at tags 5 to 8 are written without a null check, in line with
		// readFrom treating tags 0 to 8 as required.
		out.write(reqComm, 0);
		out.write(iAppid, 1);
		out.write(iActionType, 2);
		out.write(iSubactionType, 3);
		out.write(iReservesActionType, 4);
		out.write(sQua, 5);
		out.write(sNetworkType, 6);
		out.write(sGatewayIp, 7);
		out.write(sPlatform, 8);
		// Optional strings are skipped when null, so the tag is simply absent from the output. For
		// example, a null sImei leaves no tag 9, and readFrom then reads tag 9 with required set
		// to false.
		if(sImei != null)
			out.write(sImei, 9);
		// Primitive fields cannot be null, so each numeric and double tag is written every time,
		// even when its value is zero.
		out.write(iWidth, 10);
		out.write(iHeight, 11);
		out.write(dPoiX, 12);
		out.write(dPoiY, 13);
		if(sLbsId != null)
			out.write(sLbsId, 14);
		if(sLbsName != null)
			out.write(sLbsName, 15);
		if(sLbsIdName != null)
			out.write(sLbsIdName, 16);
		out.write(iPictureType, 17);
		if(sAlbumid != null)
			out.write(sAlbumid, 18);
		if(sLloc != null)
			out.write(sLloc, 19);
		if(sShootProduct != null)
			out.write(sShootProduct, 20);
		if(sShootModel != null)
			out.write(sShootModel, 21);
		out.write(iShootingTime, 22);
		out.write(dUploadPoiX, 23);
		out.write(dUploadPoiY, 24);
		if(sBatchid != null)
			out.write(sBatchid, 25);
		out.write(iLevel, 26);
		if(sRefer != null)
			out.write(sRefer, 27);
	}

	/**
	 * Reads must follow the same ascending tag order that writeTo uses. Each numeric read passes
	 * in the current field value, so a missing optional tag leaves a value that was set before
	 * this call, or the constructor default, in place.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream in)
	{
		// The shared prototype is created once, on first decode, and then reused by every
		// instance. It only serves as the template that tells the stream what type tag 0 holds.
		if(cache_reqComm == null)
			cache_reqComm = new stReqComm();
		// The decoded result replaces reqComm; the cast relies on the stream returning an object
		// of the prototype's type.
		reqComm = (stReqComm)in.read(cache_reqComm, 0, true);
		iAppid = in.read(iAppid, 1, true);
		iActionType = in.read(iActionType, 2, true);
		iSubactionType = in.read(iSubactionType, 3, true);
		iReservesActionType = in.read(iReservesActionType, 4, true);
		// Tags 5 to 8 are the last required fields, matching the unconditional writes in writeTo.
		sQua = in.readString(5, true);
		sNetworkType = in.readString(6, true);
		sGatewayIp = in.readString(7, true);
		sPlatform = in.readString(8, true);
		// From tag 9 on, every field is optional, which mirrors the null checks and the
		// always-written numbers in writeTo.
		sImei = in.readString(9, false);
		iWidth = in.read(iWidth, 10, false);
		iHeight = in.read(iHeight, 11, false);
		dPoiX = in.read(dPoiX, 12, false);
		dPoiY = in.read(dPoiY, 13, false);
		sLbsId = in.readString(14, false);
		sLbsName = in.readString(15, false);
		sLbsIdName = in.readString(16, false);
		iPictureType = in.read(iPictureType, 17, false);
		sAlbumid = in.readString(18, false);
		sLloc = in.readString(19, false);
		sShootProduct = in.readString(20, false);
		sShootModel = in.readString(21, false);
		iShootingTime = in.read(iShootingTime, 22, false);
		dUploadPoiX = in.read(dUploadPoiX, 23, false);
		dUploadPoiY = in.read(dUploadPoiY, 24, false);
		sBatchid = in.readString(25, false);
		iLevel = in.read(iLevel, 26, false);
		sRefer = in.readString(27, false);
	}

	/**
	 * Builds one JceDisplayer over the caller's builder and indent level, then appends every field
	 * with its name as the label, in tag order.
	 */
	public void display(StringBuilder builder, int i)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(builder, i);
		displayer.display(reqComm, "reqComm");
		displayer.display(iAppid, "iAppid");
		displayer.display(iActionType, "iActionType");
		displayer.display(iSubactionType, "iSubactionType");
		displayer.display(iReservesActionType, "iReservesActionType");
		displayer.display(sQua, "sQua");
		displayer.display(sNetworkType, "sNetworkType");
		displayer.display(sGatewayIp, "sGatewayIp");
		displayer.display(sPlatform, "sPlatform");
		displayer.display(sImei, "sImei");
		displayer.display(iWidth, "iWidth");
		displayer.display(iHeight, "iHeight");
		displayer.display(dPoiX, "dPoiX");
		displayer.display(dPoiY, "dPoiY");
		displayer.display(sLbsId, "sLbsId");
		displayer.display(sLbsName, "sLbsName");
		displayer.display(sLbsIdName, "sLbsIdName");
		displayer.display(iPictureType, "iPictureType");
		displayer.display(sAlbumid, "sAlbumid");
		displayer.display(sLloc, "sLloc");
		displayer.display(sShootProduct, "sShootProduct");
		displayer.display(sShootModel, "sShootModel");
		displayer.display(iShootingTime, "iShootingTime");
		displayer.display(dUploadPoiX, "dUploadPoiX");
		displayer.display(dUploadPoiY, "dUploadPoiY");
		displayer.display(sBatchid, "sBatchid");
		displayer.display(iLevel, "iLevel");
		displayer.display(sRefer, "sRefer");
	}

	/**
	 * Shows the same fields without labels, in the same order as display.
	 */
	public void displaySimple(StringBuilder builder, int i)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(builder, i);
		displayer.displaySimple(reqComm, true);
		displayer.displaySimple(iAppid, true);
		displayer.displaySimple(iActionType, true);
		displayer.displaySimple(iSubactionType, true);
		displayer.displaySimple(iReservesActionType, true);
		displayer.displaySimple(sQua, true);
		displayer.displaySimple(sNetworkType, true);
		displayer.displaySimple(sGatewayIp, true);
		displayer.displaySimple(sPlatform, true);
		displayer.displaySimple(sImei, true);
		displayer.displaySimple(iWidth, true);
		displayer.displaySimple(iHeight, true);
		displayer.displaySimple(dPoiX, true);
		displayer.displaySimple(dPoiY, true);
		displayer.displaySimple(sLbsId, true);
		displayer.displaySimple(sLbsName, true);
		displayer.displaySimple(sLbsIdName, true);
		displayer.displaySimple(iPictureType, true);
		displayer.displaySimple(sAlbumid, true);
		displayer.displaySimple(sLloc, true);
		displayer.displaySimple(sShootProduct, true);
		displayer.displaySimple(sShootModel, true);
		displayer.displaySimple(iShootingTime, true);
		displayer.displaySimple(dUploadPoiX, true);
		displayer.displaySimple(dUploadPoiY, true);
		displayer.displaySimple(sBatchid, true);
		displayer.displaySimple(iLevel, true);
		// Only the final field passes false, while every earlier field passes true. Any field
		// added after sRefer must take over the false and switch sRefer to true.
		displayer.displaySimple(sRefer, false);
	}

	/**
	 * Tag 0, the common request part, the only nested struct in this record.
	 */
	public stReqComm reqComm;
	public long iAppid;
	public long iActionType;
	public long iSubactionType;
	public long iReservesActionType;
	public String sQua;
	public String sNetworkType;
	public String sGatewayIp;
	public String sPlatform;
	public String sImei;
	public long iWidth;
	public long iHeight;
	public double dPoiX;
	public double dPoiY;
	public String sLbsId;
	public String sLbsName;
	public String sLbsIdName;
	public long iPictureType;
	public String sAlbumid;
	public String sLloc;
	public String sShootProduct;
	public String sShootModel;
	public long iShootingTime;
	public double dUploadPoiX;
	public double dUploadPoiY;
	public String sBatchid;
	public long iLevel;
	public String sRefer;
	/**
	 * Package-private and static, so it is shared across all instances and threads that call
	 * readFrom.
	 */
	static stReqComm cache_reqComm;
}
