/*
 * Pairs a point with its list of points of interest for the getBatchPoi answer, written as a JCE
 * struct with the point under tag 0 and the list under tag 1. readFrom reads both tags as
 * optional.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A point of a getBatchPoi answer with its points of interest, nearest first.
 */
public final class PoiInfoCell_V2 extends JceStruct {

	public GPS_V2 stGps = null;

	public ArrayList<PoiInfo_V2> vPoiList = null;

	static final GPS_V2 cache_stGps = new GPS_V2();

	/**
	 * Sample list handed to the JCE reader; its single PoiInfo_V2 gives the element type of tag
	 * 1's list.
	 */
	static final ArrayList cache_vPoiList = new ArrayList();

	static {
		cache_vPoiList.add(new PoiInfo_V2());
	}

	public PoiInfoCell_V2() {
	}

	public GPS_V2 getStGps() {
		return stGps;
	}

	public ArrayList<PoiInfo_V2> getVPoiList() {
		return vPoiList;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(stGps, 0);
		_os.write(vPoiList, 1);
	}

	public void readFrom(JceInputStream _is) {
		stGps = (GPS_V2) _is.read(cache_stGps, 0, false);
		vPoiList = (ArrayList<PoiInfo_V2>) _is.read(cache_vPoiList, 1, false);
	}
}
