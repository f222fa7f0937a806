/*
 * MoveTask posts this two seconds after the file moves. It switches off the ignoring of content
 * changes, then starts the new-photo handling with an empty intent, the argument 500 and true.
 */
package com.tencent.albummanage.widget.action;

import android.content.Intent;

import com.tencent.albummanage.business.database.NewPhotoBroadCast;

class MoveRefreshRunnable implements Runnable{
    final MoveTask outer;

    MoveRefreshRunnable(final MoveTask outer) {
        this.outer = outer;
    }

    public void run() {
        NewPhotoBroadCast.setIgnoreContentChange(false);
        NewPhotoBroadCast.handleNewPhotoBroadCast(new Intent(), 500L, true);
    }
}
