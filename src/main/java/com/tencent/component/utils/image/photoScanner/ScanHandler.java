/*
 * Handler bound to the ScanWorker looper. It forwards each message's what code and obj to
 * dispatchMessage, so all scanning work runs on that background thread.
 */
package com.tencent.component.utils.image.photoScanner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScanHandler extends Handler {

    private final LocalImageCacheManager manager;
    ScanHandler(LocalImageCacheManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        manager.dispatchMessage(message.what, message.obj);
    }
}
