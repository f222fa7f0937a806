/*
 * Runs on the UI thread after a successful mark. When showToast2 is set, it shows the toastMessage
 * that the task chose. The callback then gets a new copy of resultList, or an empty list if
 * resultList is null.
 */
package com.tencent.albummanage.widget.action;

import android.widget.Toast;

import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;

class MarkDoneRunnable implements Runnable{
    final MarkAction outer;

    MarkDoneRunnable(final MarkAction outer) {
        this.outer = outer;
    }

    public void run() {
        Logger.e("MarkAction", "done");
        if (outer.showToast2) {
            Toast.makeText(outer.activity, outer.toastMessage, Toast.LENGTH_SHORT).show();
        }

        if (outer.callback != null) {
            ArrayList list = new ArrayList();
            if(outer.resultList != null){
                // The callback gets a copy, so it can keep or change the list without touching the
                // action's own.
                list = new ArrayList(outer.resultList);
            }
            outer.callback.onComplete(list);
        }
    }
}
