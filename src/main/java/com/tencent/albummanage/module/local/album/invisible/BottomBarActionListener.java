/*
 * Receives which bottom bar button was clicked, as a BtnType.
 */
package com.tencent.albummanage.module.local.album.invisible;

public interface BottomBarActionListener {

    void onAction(BottomBar.BtnType type);
}
