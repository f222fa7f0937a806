/*
 * Click listener for the bottom bar delete button, forwarding each click to a BottomBarListener as
 * BtnType.DEL.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

class BottomBarDeleteClickListener implements View.OnClickListener {


    final AlbumBottomBar bottomBar;

    final BottomBarListener listener;

    BottomBarDeleteClickListener(AlbumBottomBar bottomBar, BottomBarListener listener) {
        this.bottomBar = bottomBar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener supplied, the click is ignored.
        if(listener != null){
            listener.onButtonClick(AlbumBottomBar.BtnType.DEL);
        }
    }
}
