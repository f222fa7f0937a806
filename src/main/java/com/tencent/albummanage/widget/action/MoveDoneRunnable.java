/*
 * Runs on the UI thread after every photo has moved. It can show a short toast naming the album,
 * and callback2 gets a copy of updatedPhotos, or an empty list if that is null. A new thread then
 * runs MoveUpdateRunnable to refresh the albums, the content provider and the media scan.
 */
package com.tencent.albummanage.widget.action;

import android.widget.Toast;

import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;

class MoveDoneRunnable implements Runnable {
    final MoveAction outer;

    MoveDoneRunnable(final MoveAction owner) {
        this.outer = owner;
    }

    public void run() {
        Logger.e("MoveAction", "done");
        if (this.outer.showToast) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.outer.activity,
                    "已移动到" + this.outer.albumPath, 0).show();
        }

        if (this.outer.callback2 != null) {
            ArrayList list = new ArrayList();
            if (this.outer.updatedPhotos != null){
            	list = new ArrayList(this.outer.updatedPhotos);
            }
            this.outer.callback2.onComplete(list);
        }

        (new Thread(new MoveUpdateRunnable(this))).start();
    }
}
