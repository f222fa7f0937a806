/*
 * Runs on the list's UI thread after ThumbLoadTask finishes. It applies the result to whichever
 * row's cover currently carries the album path as its tag.
 */
package com.tencent.albummanage.module.local.album.local;

import android.text.TextUtils;

import com.tencent.albummanage.R;
import com.tencent.component.widget.AsyncImageView;

class ThumbApplyRunnable implements Runnable {
    final ThumbLoadTask task;

    ThumbApplyRunnable(ThumbLoadTask task) {
        this.task = task;
    }

    public void run() {
        AsyncImageView imageView = (AsyncImageView) task.adapter.listView.findViewWithTag(task.album
                .getPath());
        // If no view carries the tag now, nothing is applied. A decoded drawable takes priority
        // over a cover path; with neither, the default photo icon is shown.
        if (imageView != null) {
            if (task.thumbDrawable != null) {
                imageView.setImageDrawable(task.thumbDrawable);
            } else if (!TextUtils.isEmpty(task.coverPath)) {
                imageView.loadImage(task.coverPath);
            } else {
                imageView.setImageResource(R.drawable.qz_icon_default_photo);
            }
        }
    }
}
