/*
 * Builds the getBatchGeo request as a JCE struct: the common request part under tag 0, the points
 * under tag 1 and iUnionResult under tag 2. The constructor stores the given list itself, not a
 * copy, so later changes to that list show up in what writeTo sends.
 */
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * getBatchGeo request: the points whose places are asked for, in order.
 */
public final class GetBatchGeoReq_V2 extends JceStruct {

	public ReqCommon_V2 stCommon = null;

	public ArrayList<GPS_V2> vecGps = null;

	public int iUnionResult = 0;

	static final ReqCommon_V2 cache_stCommon = new ReqCommon_V2();

	/**
	 * The JCE reader takes the element type of tag 1's list from this sample list, which is why
	 * the static block adds one point to it.
	 */
	static final ArrayList cache_vecGps = new ArrayList();

	static {
		cache_vecGps.add(new GPS_V2());
	}

	public GetBatchGeoReq_V2() {
	}

	public GetBatchGeoReq_V2(ReqCommon_V2 stCommon, ArrayList<GPS_V2> vecGps, int iUnionResult) {
		this.stCommon = stCommon;
		this.vecGps = vecGps;
		this.iUnionResult = iUnionResult;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(stCommon, 0);
		_os.write(vecGps, 1);
		_os.write(iUnionResult, 2);
	}

	public void readFrom(JceInputStream _is) {
		stCommon = (ReqCommon_V2) _is.read(cache_stCommon, 0, false);
		vecGps = (ArrayList<GPS_V2>) _is.read(cache_vecGps, 1, false);
		// Unlike the two struct fields, iUnionResult is read with its current value as the
		// default, so it keeps that value when tag 2 is absent.
		iUnionResult = _is.read(iUnionResult, 2, false);
	}
}
