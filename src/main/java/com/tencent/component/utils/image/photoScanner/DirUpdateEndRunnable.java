/*
 * Posted to the main thread after a single-directory update. Running it passes the update's result
 * to endScan, which resets scan state and notifies listeners.
 */
package com.tencent.component.utils.image.photoScanner;

class DirUpdateEndRunnable implements Runnable {

    private LocalImageCacheManager manager;

    private boolean isSuccess;

    DirUpdateEndRunnable(LocalImageCacheManager manager, boolean isSuccess) {
        this.manager = manager;
        this.isSuccess = isSuccess;
    }

    @Override
    public void run() {
        manager.endScan(isSuccess);
    }
}
