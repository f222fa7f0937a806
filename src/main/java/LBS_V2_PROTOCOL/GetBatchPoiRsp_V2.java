/*
 * Carries the getBatchPoi answer as a single JCE list of PoiInfoCell_V2 under tag 0, written and
 * read back with that same tag.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * getBatchPoi answer: one cell a point, in the order asked.
 */
public final class GetBatchPoiRsp_V2 extends JceStruct {

	public ArrayList<PoiInfoCell_V2> vecPoiInfoCell = null;

	/**
	 * Sample list for the reader: the one empty cell added below tells it which struct to decode
	 * for each element of tag 0.
	 */
	static final ArrayList cache_vecPoiInfoCell = new ArrayList();

	static {
		cache_vecPoiInfoCell.add(new PoiInfoCell_V2());
	}

	public GetBatchPoiRsp_V2() {
	}

	public ArrayList<PoiInfoCell_V2> getVecPoiInfoCell() {
		return vecPoiInfoCell;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(vecPoiInfoCell, 0);
	}

	public void readFrom(JceInputStream _is) {
		vecPoiInfoCell = (ArrayList<PoiInfoCell_V2>) _is.read(cache_vecPoiInfoCell, 0, false);
	}
}
