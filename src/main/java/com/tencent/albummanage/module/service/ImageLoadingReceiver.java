/*
 * Forwards each broadcast it receives to its owning ImageLoadingService, which picks the action;
 * the receiver keeps no state besides that service.
 */
package com.tencent.albummanage.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ImageLoadingReceiver extends BroadcastReceiver {
    
    final ImageLoadingService service;
    
    
    ImageLoadingReceiver(ImageLoadingService service)
    {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.handleBroadcast(intent);
    }
}
