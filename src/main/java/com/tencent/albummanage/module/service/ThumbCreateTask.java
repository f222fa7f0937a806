/*
 * Runs the first thumbnail pass for ImageLoadingService on its executor. It loads the photo list,
 * falling back to photos without thumbnails when that list is null or empty. It then stores a new
 * ThumbProcessor in the service and times createThumbs with a profiler. The save broadcast goes
 * out only when every photo was processed.
 */
package com.tencent.albummanage.module.service;

import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.model.DataProvider;

import java.util.List;

final class ThumbCreateTask implements Runnable {
    final ImageLoadingService service;
    
    
    ThumbCreateTask(ImageLoadingService service)
    {
        this.service = service;
    }
    
    @Override
    public void run() {
        
        List photos = PhotoListDataHelper.getAllPhotos();
        if (photos == null || photos.isEmpty()) {
            photos = DataProvider.getInstance()
                    .getPhotosWithoutThumb();
        }
        // The processor is assigned before createThumbs starts, so a stop broadcast during the
        // pass finds it and can request the stop.
        service.processor = new ThumbProcessor(photos);
        Global.getInstance().getProfiler("processor create thumb").start();
        service.processor.createThumbs();
        Global.getInstance().getProfiler("processor create thumb").stop();
        
        if (service.processor.allProcessed()) {
            service.sendSaveThumbBroadcast();
        }
    }
}
