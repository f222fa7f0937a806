/*
 * Handles messages sent through the NetworkingService messenger on that service's background
 * looper; each message is only logged by its what code, and the stored service is not read here.
 */
package com.tencent.albummanage.module.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.albummanage.util.Logger;

final class NetworkingHandler extends Handler {
    
    final NetworkingService service;
    
    
    NetworkingHandler(NetworkingService service, Looper looper)
    {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.info("NetworkingService", "message :" + msg.what);
    }
}
