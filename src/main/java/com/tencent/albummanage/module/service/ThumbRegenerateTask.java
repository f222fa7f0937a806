/*
 * Runs a repeat thumbnail pass on the processor the service already holds. It reloads the photo
 * list, runs createThumbs and stops the profiler. It sends the save broadcast only when every
 * photo in the reloaded list was processed.
 */
package com.tencent.albummanage.module.service;

import com.tencent.albummanage.business.Global;

final class ThumbRegenerateTask implements Runnable {
    final ImageLoadingService service;
    
    
    ThumbRegenerateTask(ImageLoadingService service)
    {
        this.service = service;
    }
    
    @Override
    public void run() {
        service.processor.reloadPhotos();
        service.processor.createThumbs();
        Global.getInstance().getProfiler("processor create thumb").stop();
        if (service.processor.allProcessed()) {
            service.sendSaveThumbBroadcast();
        }
    }
}
