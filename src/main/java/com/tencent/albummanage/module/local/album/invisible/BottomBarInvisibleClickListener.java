/*
 * Turns a click on the visible button into onAction with BtnType.INVISIBLE;
 * setVisibleClickListener installs it, and a null listener leaves the click ignored.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;

class BottomBarInvisibleClickListener implements View.OnClickListener {

    final BottomBar bottomBar;
    final BottomBarActionListener listener;

    BottomBarInvisibleClickListener(BottomBar bottomBar, BottomBarActionListener listener) {
        this.bottomBar = bottomBar;
        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onAction(BottomBar.BtnType.INVISIBLE);
        }
    }
}
