package com.tencent.albummanage.util;

/**
 * Simple Runnable to trigger gps update.
 *
 */
final class GeoTaskRunnable implements Runnable {

    @Override
    public void run() {
        // Runs the fetch for photos that still have no location.
        GeoUtil.fetchPhotosWithoutLocation();
    }
}
