// Stand-in for the upload SDK's protocol struct FileUpload.UploadFileReq, written for this project
// from the upload SDK stand-in (com.tencent.upload) that sends it.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * One slice of an uploaded file. The first slice (empty sSession) also carries what the server
 * keeps about the file; the later ones name the session the server answered and their offset.
 */
public final class UploadFileReq extends JceStruct {

	public String sSession = "";

	public long iOffset = 0;

	public byte[] vData = null;

	/** Size of the whole file being sent. */
	public long iFileSize = 0;

	/** 0 a photo, 1 a video. */
	public int iFileType = 0;

	/** Photo quality: 2 HD, 3 original. */
	public int iUploadType = 0;

	public long iUin = 0;

	public byte[] vLoginData = null;

	public String sRefer = "";

	public long iBatchID = 0;

	public MultiPicInfo stMultiPicInfo = null;

	public PicExtendInfo stExtendInfo = null;

	public stPoi stPoi = null;

	public Map<String, String> mapExt = null;

	/** When the photo was made, in seconds. */
	public long iUploadTime = 0;

	public byte[] vBusiNessData = null;

	public int iSync = 0;

	/** MD5 of the original file on the device. */
	public String sFileMD5 = "";

	/** Extension of the sent file (".jpg", ".mp4" ...). */
	public String sFileExt = "";

	static byte[] cache_vData = new byte[] { 0 };
	static MultiPicInfo cache_stMultiPicInfo = new MultiPicInfo();
	static PicExtendInfo cache_stExtendInfo = new PicExtendInfo();
	static stPoi cache_stPoi = new stPoi();
	static Map<String, String> cache_mapExt = new HashMap<String, String>();

	static {
		cache_mapExt.put("", "");
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(sSession, 0);
		_os.write(iOffset, 1);
		_os.write(vData, 2);
		_os.write(iFileSize, 3);
		_os.write(iFileType, 4);
		_os.write(iUploadType, 5);
		_os.write(iUin, 6);
		_os.write(vLoginData, 7);
		_os.write(sRefer, 8);
		_os.write(iBatchID, 9);
		_os.write(stMultiPicInfo, 10);
		_os.write(stExtendInfo, 11);
		_os.write(stPoi, 12);
		_os.write(mapExt, 13);
		_os.write(iUploadTime, 14);
		_os.write(vBusiNessData, 15);
		_os.write(iSync, 16);
		_os.write(sFileMD5, 17);
		_os.write(sFileExt, 18);
	}

	public void readFrom(JceInputStream _is) {
		sSession = _is.readString(0, false);
		iOffset = _is.read(iOffset, 1, false);
		vData = _is.read(cache_vData, 2, false);
		iFileSize = _is.read(iFileSize, 3, false);
		iFileType = _is.read(iFileType, 4, false);
		iUploadType = _is.read(iUploadType, 5, false);
		iUin = _is.read(iUin, 6, false);
		vLoginData = _is.read(cache_vData, 7, false);
		sRefer = _is.readString(8, false);
		iBatchID = _is.read(iBatchID, 9, false);
		stMultiPicInfo = (MultiPicInfo) _is.read(cache_stMultiPicInfo, 10, false);
		stExtendInfo = (PicExtendInfo) _is.read(cache_stExtendInfo, 11, false);
		stPoi = (stPoi) _is.read(cache_stPoi, 12, false);
		mapExt = (Map<String, String>) _is.read(cache_mapExt, 13, false);
		iUploadTime = _is.read(iUploadTime, 14, false);
		vBusiNessData = _is.read(cache_vData, 15, false);
		iSync = _is.read(iSync, 16, false);
		sFileMD5 = _is.readString(17, false);
		sFileExt = _is.readString(18, false);
	}
}
