/*
 * Listener for the continue dialog shown on mobile networks. Continuing calls the resume-all
 * methods of both the download and upload managers. Pausing does nothing, so tasks stay paused.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.widget.dialog.NetworkChangeListener;

final class DialogContinueListener
        implements NetworkChangeListener {

    @Override
    public void onContinue() {
        DownloadManager.getInstance().continueAllTasks();
        UploadManager.getInstance().continueAll();
    }

    @Override
    public void onPause() {
    }

    final BusinessBaseApplication application;


    DialogContinueListener(BusinessBaseApplication application) {
        this.application = application;
    }
}
