/*
 * Main-thread task that marks a single-directory update as begun by calling beginScan(false).
 */
package com.tencent.component.utils.image.photoScanner;

class DirUpdateStartRunnable implements Runnable {

    private LocalImageCacheManager manager;

    DirUpdateStartRunnable(LocalImageCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.beginScan(false);
    }

}
