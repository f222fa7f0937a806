/*
 * Deferred task queued by PhotoDecodeJob after a file or EXIF decode. It calls refreshThumb at the
 * grid column width. When that returns a drawable and the callback captured at queue time is not
 * null, it delivers the drawable with load type 1, the refresh flag true and the saved position.
 */
package com.tencent.albummanage.widget.imageitem;

import android.graphics.drawable.Drawable;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class ThumbDecodeJob implements ThreadTask {

    final PhotoDecodeJob owner;
    final Photo photo;
    final ThumbLoadCallback listener;
    final int position;

    ThumbDecodeJob(PhotoDecodeJob job, Photo photo, ThumbLoadCallback listener, int position) {
        this.owner = job;
        this.photo = photo;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public Object run(ThreadContext context) {
        Drawable thumbDrawable = ThumbDrawableUtil.refreshThumb(photo, EnvUtil.getGridColumnWidth());
        if (thumbDrawable != null) {
            if (thumbDrawable != null) {
                if (listener != null) {
                    listener.onThumbLoaded(photo.getUri(), thumbDrawable, 1, true, position);
                }
            }
        }
        return null;
    }
}
