/*
 * Runs on the UI thread after a failed move. When showToast is set, it shows a fixed long toast.
 * It then passes the message to callback2.onError. The message itself is not shown in the toast,
 * and the empty message from failSilently reaches the callback as it is.
 */
package com.tencent.albummanage.widget.action;

import android.widget.Toast;

import com.tencent.albummanage.util.Logger;

class MoveFailRunnable implements Runnable{
    final MoveAction outer;
    final String message;

    MoveFailRunnable(final MoveAction outer, final String message) {
        this.outer = outer; 
        this.message = message;
    }

    public void run() {
        Logger.d("MoveAction", "fail");
        if (this.outer.showToast) {
            Logger.d("MoveAction", "移动照片失败 ");
            Toast.makeText(this.outer.activity, "移动照片失败!", Toast.LENGTH_LONG)
                    .show();
        }

        if (this.outer.callback2 != null) {
            this.outer.callback2.onError(message);
        }

    }
}
