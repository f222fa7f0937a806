/*
 * Main-thread task that opens an incremental update by calling beginScan(false), so listeners
 * receive isFull false.
 */
package com.tencent.component.utils.image.photoScanner;

class UpdateScanStartRunnable implements Runnable {

    private LocalImageCacheManager manager;

    UpdateScanStartRunnable(LocalImageCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.beginScan(false);
    }
}
