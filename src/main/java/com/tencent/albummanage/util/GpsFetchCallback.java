/*
 * Adapts the no-argument done and fail of a batch geo request to the fetcher, passing the photo
 * list given at construction. Both paths mark the "requestGPSData" profiler after forwarding the
 * result.
 */
package com.tencent.albummanage.util;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.database.IGPSFetcher;
import com.tencent.albummanage.business.geo.GetBatchGeoCallback;

import java.util.ArrayList;

/**
 * Forwards the result of a batch geo request to the gps fetcher.
 */
final class GpsFetchCallback implements GetBatchGeoCallback {
    final IGPSFetcher fetcher;
    final ArrayList photos;

    GpsFetchCallback(IGPSFetcher fetcher, ArrayList photos) {
        this.fetcher = fetcher;
        this.photos = photos;
    }

    @Override
    public void done() {
        Logger.e("GeoUtil", "processGPSData onSuccess thread id: " + Thread.currentThread().getId() + " name: " + Thread.currentThread().getName());

        fetcher.done(photos);

        Global.getInstance().getProfiler("requestGPSData").mark();
    }

    @Override
    public void fail() {
        fetcher.fail(photos);

        Global.getInstance().getProfiler("requestGPSData").mark();

        // The retry is requested here after the fetcher's fail returns, whatever the fetcher
        // itself does.
        GeoUtil.retryGetGps();
    }
}
