/*
 * Runs DeleteAction.onDeleteDone once finishOnUiThread has posted it to the activity's UI thread.
 */
package com.tencent.albummanage.widget.action;

class DeleteDoneRunnable implements Runnable{
    final DeleteAction outer;

    DeleteDoneRunnable(final DeleteAction outer) {
        this.outer = outer; 
    } 

    public void run() {
        this.outer.onDeleteDone();
    }
}
