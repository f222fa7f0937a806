/*
 * Runs on the UI thread after a failed mark. It can show a long toast with the message appended,
 * and then passes the message to the callback's onError.
 */
package com.tencent.albummanage.widget.action;

import android.widget.Toast;

import com.tencent.albummanage.util.Logger;

class MarkFailRunnable implements Runnable {
    final MarkAction outer;
    final String message;

    MarkFailRunnable(final MarkAction outer, final String message) {
        this.outer = outer;
        this.message = message;
    }

    public void run() {
        Logger.d("MarkAction", "fail");
        if (this.outer.showToast2) {
            Logger.d("MarkAction", "设置失败");
            // failSilently passes an empty message, so in that case the toast shows only the fixed
            // text.
            Toast.makeText(this.outer.activity, "设置失败" + message, Toast.LENGTH_LONG)
                    .show();
        }

        if (outer.callback != null) {
            this.outer.callback.onError(message);
        }
    }
}
