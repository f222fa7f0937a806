/*
 * Holds one GPS point as a JCE struct. writeTo puts latitude, longitude, eType and altitude under
 * tags 0 to 3, and readFrom reads them back by the same tags. Each read is optional and passes the
 * field's current value as its default, so a field whose tag is absent keeps what it had.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A GPS point: latitude and longitude in millionths of a degree (eType 0), altitude in metres.
 */
public final class GPS_V2 extends JceStruct {

	public int iLat = 0;

	public int iLon = 0;

	public int eType = 0;

	public int iAlt = 0;

	public GPS_V2() {
	}

	public GPS_V2(int iLat, int iLon, int eType, int iAlt) {
		this.iLat = iLat;
		this.iLon = iLon;
		this.eType = eType;
		this.iAlt = iAlt;
	}

	public int getILat() {
		return iLat;
	}

	public int getILon() {
		return iLon;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iLat, 0);
		_os.write(iLon, 1);
		_os.write(eType, 2);
		_os.write(iAlt, 3);
	}

	public void readFrom(JceInputStream _is) {
		iLat = _is.read(iLat, 0, false);
		iLon = _is.read(iLon, 1, false);
		eType = _is.read(eType, 2, false);
		iAlt = _is.read(iAlt, 3, false);
	}
}
