/*
 * Main-thread task posted after an incremental update. It passes updateChangedDirs' result to
 * endScan, which resets scan state, notifies listeners and clears them.
 */
package com.tencent.component.utils.image.photoScanner;

class UpdateScanEndRunnable implements Runnable {

    private LocalImageCacheManager manager;
    private boolean isSuccess;

    UpdateScanEndRunnable(LocalImageCacheManager manager, boolean isSuccess) {
        this.manager = manager;
        this.isSuccess = isSuccess;
    }

    @Override
    public void run() {
        manager.endScan(isSuccess);
    }
}
