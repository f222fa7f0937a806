/*
 * Turns a click on the delete button into onAction with BtnType.DEL for the action listener; with
 * a null listener the click is ignored.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;

class BottomBarDeleteClickListener implements View.OnClickListener {

    final BottomBar bottomBar;
    final BottomBarActionListener listener;

    BottomBarDeleteClickListener(BottomBar bottomBar, BottomBarActionListener listener) {
        this.bottomBar = bottomBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onAction(BottomBar.BtnType.DEL);
        }
    }
}
