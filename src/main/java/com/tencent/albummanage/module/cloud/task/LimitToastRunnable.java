/*
 * Decides on the uiHandler thread whether a backup fits the remaining cloud quota. It toasts the
 * shortfall, or otherwise opens the backup ensure dialog.
 */
package com.tencent.albummanage.module.cloud.task;

import android.widget.Toast;

class LimitToastRunnable implements Runnable {

    final PhotoLimitCallback callback;

        final long photoRemaining;

        final long videoRemaining;

        LimitToastRunnable(PhotoLimitCallback callback, long photoRemaining, long videoRemaining) {
            this.callback = callback;
            this.photoRemaining = photoRemaining;
            this.videoRemaining = videoRemaining;
        }

    @Override
    public void run() {
        // A negative remaining value counts as no limit, and an exact match fits: for example, 5
        // remaining for 8 photos is a limit, while 8 remaining for 8 is not.
        boolean isPhotoLimit = photoRemaining >= 0 && photoRemaining < callback.photoCount;
        boolean isVideoLimit = videoRemaining >= 0 && videoRemaining < callback.videoCount;
        if (isPhotoLimit && isVideoLimit) {
            Toast.makeText(callback. context, "云端容量不足，只能备份" + photoRemaining + "张照片和" + videoRemaining + "个视频", Toast.LENGTH_SHORT).show();
        } else if (isPhotoLimit) {
            Toast.makeText(callback.context, "云端容量不足，只能备份" + photoRemaining + "张照片", Toast.LENGTH_SHORT).show();
        } else if (isVideoLimit) {
            Toast.makeText(callback.context, "云端容量不足，只能备份" + videoRemaining + "个视频", Toast.LENGTH_SHORT).show();
        } else {
            // The task continues only when neither count is limited; the toast branches call no
            // TaskCallback method.
            CloudTaskDialog.showEnsureDialog(callback.context, callback.callback, 1);
        }
    }
}
