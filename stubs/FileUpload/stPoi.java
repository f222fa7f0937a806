// Stand-in for the upload SDK's protocol struct FileUpload.stPoi, written for this project
// from its callers.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Where an uploaded photo was taken: longitude (poi_x), latitude (poi_y) and the place name.
 */
public final class stPoi extends JceStruct {

	public String poi_x = "";

	public String poi_y = "";

	public String poi_address = "";

	public stPoi() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(poi_x, 0);
		_os.write(poi_y, 1);
		_os.write(poi_address, 2);
	}

	public void readFrom(JceInputStream _is) {
		poi_x = _is.readString(0, false);
		poi_y = _is.readString(1, false);
		poi_address = _is.readString(2, false);
	}
}
