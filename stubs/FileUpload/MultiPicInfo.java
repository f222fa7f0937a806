// Stand-in for the upload SDK's protocol struct FileUpload.MultiPicInfo, written for this project
// from its callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Batch data of a photo uploaded with others: how many photos the batch holds.
 */
public final class MultiPicInfo extends JceStruct {

	public int iBatUploadNum = 0;

	public MultiPicInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iBatUploadNum, 0);
	}

	public void readFrom(JceInputStream _is) {
		iBatUploadNum = _is.read(iBatUploadNum, 0, false);
	}
}
