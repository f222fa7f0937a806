/*
 * Runnable posted by GeoCheckRunnable. It turns on the Google map in the map view of that task's
 * activity.
 */
package com.tencent.albummanage.module.preview.map;

class EnableGoogleMapRunnable implements Runnable {
    final GeoCheckRunnable task;

    EnableGoogleMapRunnable(GeoCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.mapView.setGoogleMapEnable(true);
    }
}
