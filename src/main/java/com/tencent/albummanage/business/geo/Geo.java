/*
 * Sends batch requests that turn GPS points into place names or points of interest, using the
 * transfer Request. Results arrive asynchronously at the given TransferCallback. The AsOrder
 * variants build the GPS list from photos and skip photos for which GeoUtil.toGpsV2 returns null.
 * They then write each returned cell onto the photo at the same index, and finally call done or
 * fail on GetBatchGeoCallback.
 */
package com.tencent.albummanage.business.geo;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetBatchGeoReq_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.GetBatchPoiReq_V2;
import LBS_V2_PROTOCOL.GetBatchPoiRsp_V2;
import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.PoiInfoCell_V2;
import LBS_V2_PROTOCOL.ReqCommon_V2;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.GeoUtil;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

import java.util.ArrayList;
import java.util.Iterator;

public class Geo {
	private static final String TAG = "Geo";

	/**
	 * Sent as the third request argument for both geo and POI requests.
	 */
	private static final int IS_UNION_RESULT = 1;
	private static final boolean DEBUG = false;

	/**
	 * Arguments are checked eagerly and throw before any request is built; submit sends the
	 * request asynchronously.
	 */
	public static void requestBatchGeoName(ArrayList<GPS_V2> vecQueryGps, TransferCallback callback) {
		if (vecQueryGps == null) {
			throw new IllegalArgumentException("list must have value.");
		}
		if (callback == null) {
			throw new IllegalArgumentException("callback must have value.");
		}

		// The geo and POI requests use the same common header values.
		GetBatchGeoReq_V2 req = new GetBatchGeoReq_V2(new ReqCommon_V2(1000120, 1), vecQueryGps, IS_UNION_RESULT);
		Request request = new Request("getBatchGeo", req, "QzoneNewService", DEBUG);

		request.setListener(callback);
		request.submit();
	}

	public static void requestBatchGeoNameAsOrder(final ArrayList<Photo> list, final GetBatchGeoCallback callback) {
		ArrayList<GPS_V2> vecQueryGpsList = new ArrayList();
		for (Photo p : list) {
			GPS_V2 gps = GeoUtil.toGpsV2(p);
			if (gps != null) {
				vecQueryGpsList.add(gps);
			}
		}
		// The Object overloads cast the argument and pass it to the typed overloads below; any
		// other type reaching them throws ClassCastException.
		requestBatchGeoName(vecQueryGpsList, new TransferCallback() {
			@Override
			public void onFail(Object failData) {
				onFail((FailData) failData);
			}

			@Override
			public void onSuccess(Object result) {
				onSuccess((ResponseData) result);
			}

			public void onSuccess(ResponseData result) {
				final ArrayList vecGeoInfo = ((GetBatchGeoRsp_V2) result.getData()).getVecGeoInfoCell();
				Logger.info(TAG, "requestBatchGeoNameAsOrder. cells size " + vecGeoInfo.size());
				int count = 0;
				// Cell i is applied to list.get(i), so cells c0 and c1 go to photos 0 and 1 of the
				// photo list.
				for (Iterator iterator = vecGeoInfo.iterator(); iterator.hasNext(); count++) {
					GeoInfoCell_V2 cell = (GeoInfoCell_V2) iterator.next();
					GeoUtil.applyGeoInfo(list.get(count), cell.getStGeoInfo(), cell.getStGps());
				}

				// Called only after every cell has been applied.
				callback.done();
			}

			public void onFail(FailData failData) {
				Logger.debug(TAG, "requestBatchGeoNameAsOrder.orderCallback.onFail" + failData);
				callback.fail();
			}
		});
	}

	public static void requestBatchPoiName(ArrayList<GPS_V2> vecQueryGps, TransferCallback callback) {
		if (vecQueryGps == null) {
			throw new IllegalArgumentException("list must have value.");
		}
		if (callback == null) {
			throw new IllegalArgumentException("callback must have value.");
		}

		GetBatchPoiReq_V2 req = new GetBatchPoiReq_V2(new ReqCommon_V2(1000120, 1), vecQueryGps, IS_UNION_RESULT);
		Request request = new Request("getBatchPoi", req, "QzoneNewService", DEBUG);
		request.setListener(callback);
		request.submit();
	}

	/**
	 * Same flow as the geo variant, but for points of interest.
	 */
	public static void requestBatchPoiNameAsOrder(final ArrayList<Photo> list, final GetBatchGeoCallback callback) {
		ArrayList<GPS_V2> vecQueryGpsList = new ArrayList();
		for (Photo p : list) {
			GPS_V2 gps = GeoUtil.toGpsV2(p);
			if (gps != null) {
				vecQueryGpsList.add(gps);
			}
		}
		requestBatchPoiName(vecQueryGpsList, new TransferCallback() {
			@Override
			public void onFail(Object failData) {
				onFail((FailData) failData);
			}

			@Override
			public void onSuccess(Object result) {
				onSuccess((ResponseData) result);
			}

			public void onSuccess(ResponseData result) {
				final ArrayList vecPoiInfo = ((GetBatchPoiRsp_V2) result.getData()).getVecPoiInfoCell();
				Logger.info(TAG, "requestBatchGeoNameAsOrder. cells size " + vecPoiInfo.size());
				int count = 0;
				for (Iterator iterator = vecPoiInfo.iterator(); iterator.hasNext(); count++) {
					PoiInfoCell_V2 cell = (PoiInfoCell_V2) iterator.next();
					// Only the first POI of a cell is applied; a cell with a null or empty list is
					// skipped but still advances count, so later cells keep their index.
					if ((cell.getVPoiList() != null) && (cell.getVPoiList().size() > 0)) {
						GeoUtil.applyPoiInfo(list.get(count), cell.getVPoiList().get(0), cell.getStGps());
					}
				}

				callback.done();
			}

			public void onFail(FailData failData) {
				Logger.debug(TAG, "requestBatchGeoNameAsOrder.orderCallback.onFail" + failData);
				callback.fail();
			}
		});
	}
}
