/*
 * Body of the preloadData thread. It preloads photo data when AppBootstrap says a preload is
 * needed, then starts the back-end services in every case, so services start only after any
 * preload has finished.
 */
package com.tencent.albummanage.module.bootstrap;

class DataPreloadTask implements Runnable {
    final AppBootstrap bootstrap;

    DataPreloadTask(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void run() {
        // 是否需要preload
        if (bootstrap.isPreloadNeeded()) {
            bootstrap.preloadData();
        }

        // 启动后台服务
        bootstrap.startBackEndServices();

    }
}
