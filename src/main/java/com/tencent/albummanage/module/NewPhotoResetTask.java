/*
 * Runnable that turns new-photo content-change handling back on by setting NewPhotoBroadCast's
 * ignore flag to false.
 */
package com.tencent.albummanage.module;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;

class NewPhotoResetTask implements Runnable {
    final MainActivity activity;

    NewPhotoResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewPhotoBroadCast.setIgnoreContentChange(false);
    }
}
