/*
 * Callback through which the bottom bar click listeners report which button type was pressed.
 */
package com.tencent.albummanage.module.local.album.local;

public interface BottomBarListener {
    void onButtonClick(AlbumBottomBar.BtnType type);
}
