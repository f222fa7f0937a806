/*
 * Pairs a point with its place in the getBatchGeo answer, serialized as a JCE struct with the
 * point under tag 0 and the place under tag 1.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A point of a getBatchGeo answer with its place.
 */
public final class GeoInfoCell_V2 extends JceStruct {

	public GPS_V2 stGps = null;

	public GeoInfo_V2 stGeoInfo = null;

	/**
	 * The JCE reader is given these static instances as the struct types to decode for tags 0 and
	 * 1; readFrom stores what the reader returns.
	 */
	static final GPS_V2 cache_stGps = new GPS_V2();

	static final GeoInfo_V2 cache_stGeoInfo = new GeoInfo_V2();

	public GeoInfoCell_V2() {
	}

	public GPS_V2 getStGps() {
		return stGps;
	}

	public GeoInfo_V2 getStGeoInfo() {
		return stGeoInfo;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(stGps, 0);
		_os.write(stGeoInfo, 1);
	}

	public void readFrom(JceInputStream _is) {
		stGps = (GPS_V2) _is.read(cache_stGps, 0, false);
		stGeoInfo = (GeoInfo_V2) _is.read(cache_stGeoInfo, 1, false);
	}
}
