/*
 * Switches off the ignoring of content changes; MoveTask posts this two seconds after
 * onPostExecute, whatever the outcome.
 */
package com.tencent.albummanage.widget.action;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;

class MoveResetRunnable implements Runnable{
    final MoveTask outer;

    MoveResetRunnable(final MoveTask outer) {
        this.outer = outer;
    }

    public void run() {
        NewPhotoBroadCast.setIgnoreContentChange(false);
    }
}
