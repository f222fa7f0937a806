package upp;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Spec of one stored size of a photo: iPhotoType 0 or 1 jpg, 2 gif, 3 png, 4 bmp.
 */
public final class stPhotoSepcInfo extends JceStruct {

	public long iPhotoType = 0;

	public stPhotoSepcInfo() {
	}

	public boolean equals(Object o) {
		return o instanceof stPhotoSepcInfo && iPhotoType == ((stPhotoSepcInfo) o).iPhotoType;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iPhotoType, 0);
	}

	public void readFrom(JceInputStream _is) {
		iPhotoType = _is.read(iPhotoType, 0, false);
	}
}
