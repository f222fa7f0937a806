/*
 * Click listener for the bottom bar invisible button, reporting each click to a BottomBarListener
 * as BtnType.INVISIBLE.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

class BottomBarInvisibleClickListener implements View.OnClickListener {


    final AlbumBottomBar bottomBar;

    final BottomBarListener listener;

    BottomBarInvisibleClickListener(AlbumBottomBar bottomBar, BottomBarListener listener) {
        this.bottomBar = bottomBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the click a no-op rather than a crash.
        if(listener != null){
            listener.onButtonClick(AlbumBottomBar.BtnType.INVISIBLE);
        }
    }
}
