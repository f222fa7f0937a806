/*
 * Turns cumulative upload progress into the byte increment since the previous report and adds each
 * increment to the activity's uploadSpeedQuery. The first report only sets the baseline.
 */
package com.tencent.albummanage.module.cloud.progress;

import com.tencent.albummanage.business.backup.UploadManager$onProgressChangedListener;

class BackupProgressListener implements UploadManager$onProgressChangedListener {
    final CloudTaskActivity activity;

    BackupProgressListener(CloudTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadProgressChanged(String taskKey, long current, long total) {
        if (activity.firstUploadProgress) {
            activity.firstUploadProgress = false;
            activity.lastUploadBytes = current;
        } else {
            // abs keeps the increment positive when a count drops below the baseline, e.g. last
            // 900, current 100 gives 800.
            long bytes = Math.abs(current - activity.lastUploadBytes);
            activity.uploadSpeedQuery.add(bytes);
            activity.lastUploadBytes = current;
            if (current == total) {
                // Resetting at completion makes the next task's first report count in full, e.g.
                // 300 bytes adds 300.
                activity.lastUploadBytes = 0L;
            }
        }
    }
}
