/*
 * Handles the result of one request in a batch of GPS requests. The one-element arrays let
 * fetchers built with the same arrays share a completion counter and a failed flag, so whichever
 * finishes last runs the batch-wide step. On done it merges photos filled from the result map, and
 * at the final count it writes them and calls the outer callback. On a final fail it reports
 * failure and asks for a retry.
 */
package com.tencent.albummanage.util;

import com.tencent.albummanage.business.database.IGPSFetcher;

import java.util.HashMap;
import java.util.List;

final class GpsBatchFetcher implements IGPSFetcher {
    final int[] completedCount;
    final List photos;
    final HashMap resultMap;
    final List pendingList;
    final List requests;
    final IGPSFetcher callback;
    final boolean[] failed;

    GpsBatchFetcher(int[] completedCount, List photos, HashMap resultMap, List pendingList, List requests, IGPSFetcher callback, boolean[] failed) {
        this.completedCount = completedCount;
        this.photos = photos;
        this.resultMap = resultMap;
        this.pendingList = pendingList;
        this.requests = requests;
        this.callback = callback;
        this.failed = failed;
    }

    @Override
    public void done(List photoList) {
        ++completedCount[0];
        // The photoList argument is ignored; photos come from fillSameLocation over the shared
        // result map and pending list.
        this.photos.addAll(GeoUtil.fillSameLocation(resultMap, pendingList));
        // Only the last request decides the outer call: if it succeeds, done runs even after an
        // earlier failure, and if it fails, fail runs instead.
        if (completedCount[0] == requests.size()) {
            Logger.d("GeoUtil","all request finish callback done!!");
            GeoUtil.updatePhotosWithGps(this.photos);
            if (callback != null) {
                callback.done(this.photos);
            } else {
                Logger.d("GeoUtil","gpsCallBack is null!!");
            }
        }

        Logger.e("GeoUtil", "done!!! all photos size :" + this.photos.size() + " requestCompleteCount: " + completedCount[0]);
    }

    @Override
    public void fail(List photoList) {
        ++completedCount[0];
        failed[0] = true;
        if (completedCount[0] == requests.size()) {
            Logger.d("GeoUtil","all request finish callback fail!!");
            if (callback != null) {
                callback.fail(this.photos);
            } else {
                Logger.d("GeoUtil","gpsCallBack is null!!");
            }
            GeoUtil.retryGetGps();
        }

        Logger.e("GeoUtil", "fail!!! all photos size :" + this.photos.size() + "requestCompleteCount: " + completedCount[0]);
    }
}
