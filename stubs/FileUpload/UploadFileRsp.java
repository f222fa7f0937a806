// Stand-in for the upload SDK's protocol struct FileUpload.UploadFileRsp, written for this project
// from the upload SDK stand-in (com.tencent.upload) that reads it.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The server's answer to a slice: the session, how many bytes it holds, and once the file is
 * whole (iFinish 1) where it put it.
 */
public final class UploadFileRsp extends JceStruct {

	public String sSession = "";

	public long iOffset = 0;

	public byte iFinish = 0;

	public String sAlbumID = "";

	public String sPhotoID = "";

	public String sBURL = "";

	public void writeTo(JceOutputStream _os) {
		_os.write(sSession, 0);
		_os.write(iOffset, 1);
		_os.write(iFinish, 2);
		_os.write(sAlbumID, 3);
		_os.write(sPhotoID, 4);
		_os.write(sBURL, 5);
	}

	public void readFrom(JceInputStream _is) {
		sSession = _is.readString(0, false);
		iOffset = _is.read(iOffset, 1, false);
		iFinish = _is.read(iFinish, 2, false);
		sAlbumID = _is.readString(3, false);
		sPhotoID = _is.readString(4, false);
		sBURL = _is.readString(5, false);
	}
}
