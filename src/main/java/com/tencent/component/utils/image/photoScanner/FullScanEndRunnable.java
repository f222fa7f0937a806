/*
 * Main-thread task run after a full scan; it reports success unconditionally by calling
 * endScan(true).
 */
package com.tencent.component.utils.image.photoScanner;

class FullScanEndRunnable implements Runnable {

    @Override
    public void run() {
        manager.endScan(true);
    }

    private LocalImageCacheManager manager;

    FullScanEndRunnable(LocalImageCacheManager manager) {
        this.manager = manager;
    }
}
