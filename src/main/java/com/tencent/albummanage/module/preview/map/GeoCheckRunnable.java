/*
 * Runnable started on its own thread by initMap. When isInChina returns false for the photo
 * location, it posts EnableGoogleMapRunnable to the UI thread 100 ms later.
 */
package com.tencent.albummanage.module.preview.map;

class GeoCheckRunnable implements Runnable {
    final PreviewMapActivity activity;

    GeoCheckRunnable(PreviewMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isInChina = activity.isInChina(activity.location);
        if (!isInChina) {
            activity.postToUiThreadDelayed(new EnableGoogleMapRunnable(this), 100L);
        }
    }
}
