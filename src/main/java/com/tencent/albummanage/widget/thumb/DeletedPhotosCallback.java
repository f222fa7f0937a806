/*
 * Delay callback that ignores its arguments and asks the photos processor to handle deleted photos
 * when a debounced trigger fires.
 */
package com.tencent.albummanage.widget.thumb;

import com.tencent.albummanage.business.database.PhotosProcessor;
import com.tencent.albummanage.widget.delay.DelayCallback;

final class DeletedPhotosCallback implements DelayCallback {

    @Override
    public void fire(Object... params) {
        PhotosProcessor.getInstance().processDeletedPhotos();
    }

}
