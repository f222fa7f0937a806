/*
 * Carries the getBatchGeo answer as a single JCE list of GeoInfoCell_V2 under tag 0, written and
 * read back with that same tag.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * getBatchGeo answer: one cell a point, in the order asked.
 */
public final class GetBatchGeoRsp_V2 extends JceStruct {

	public ArrayList<GeoInfoCell_V2> vecGeoInfoCell = null;

	/**
	 * Sample list for the reader: the one empty cell added below gives the element type to decode
	 * for tag 0.
	 */
	static final ArrayList cache_vecGeoInfoCell = new ArrayList();

	static {
		cache_vecGeoInfoCell.add(new GeoInfoCell_V2());
	}

	public GetBatchGeoRsp_V2() {
	}

	public ArrayList<GeoInfoCell_V2> getVecGeoInfoCell() {
		return vecGeoInfoCell;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(vecGeoInfoCell, 0);
	}

	public void readFrom(JceInputStream _is) {
		vecGeoInfoCell = (ArrayList<GeoInfoCell_V2>) _is.read(cache_vecGeoInfoCell, 0, false);
	}
}
