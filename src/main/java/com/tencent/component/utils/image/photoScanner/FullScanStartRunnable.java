/*
 * Main-thread task that marks a full scan as begun, calling beginScan(true) so listeners see
 * isFull true.
 */
package com.tencent.component.utils.image.photoScanner;

class FullScanStartRunnable implements Runnable {

    private LocalImageCacheManager manager;
    FullScanStartRunnable(LocalImageCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.beginScan(true);
    }
}
