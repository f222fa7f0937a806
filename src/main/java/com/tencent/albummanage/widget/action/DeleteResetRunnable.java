/*
 * Switches off NewPhotoBroadCast's ignoring of content changes; DeleteTask posts this two seconds
 * after it finishes.
 */
package com.tencent.albummanage.widget.action;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;

class DeleteResetRunnable implements Runnable{
    final DeleteTask task;

    DeleteResetRunnable(final DeleteTask task) {
        this.task = task;
    }

    public void run() {
        NewPhotoBroadCast.setIgnoreContentChange(false);
    }
}
