// Stand-in for the upload SDK's protocol struct FileUpload.PicExtendInfo, written for this project
// from its callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra data of an uploaded photo: its EXIF tags by name.
 */
public final class PicExtendInfo extends JceStruct {

	public Map<String, String> mapExif = null;

	static final Map cache_mapExif = new HashMap();

	static {
		cache_mapExif.put("", "");
	}

	public PicExtendInfo() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(mapExif, 0);
	}

	public void readFrom(JceInputStream _is) {
		mapExif = (Map<String, String>) _is.read(cache_mapExif, 0, false);
	}
}
