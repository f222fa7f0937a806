// Stand-in for the upload SDK's protocol struct FileUpload.MultiPicInfo, written for this project
// from its callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Batch data of a photo uploaded with others; the app sends it empty.
 */
public final class MultiPicInfo extends JceStruct {

	public MultiPicInfo() {
	}

	public void writeTo(JceOutputStream _os) {
	}

	public void readFrom(JceInputStream _is) {
	}
}
