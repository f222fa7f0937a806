/*
 * Holds the share target chosen before the video warning appeared; confirming shares the images to
 * that target with videos left out, and cancelling does nothing.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.albummanage.widget.dialog.album.CancelOkCallback;

class VideoWarningCallback implements CancelOkCallback {
    final SharePanel panel;
    final String packageName;
    final String activityName;

    VideoWarningCallback(SharePanel panel, String packageName, String shortClsName) {
        this.panel = panel;
        this.packageName = packageName;
        this.activityName = shortClsName;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        //分享图片，视频会被过滤
        panel.shareImages(packageName, activityName);
    }
}
