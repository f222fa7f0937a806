/*
 * Title-bar selection button that toggles between NORMAL and EDIT modes, reading the current mode
 * from the title bar; any other mode is left unchanged.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.util.ClickGuard;

class SelectionButtonClickListener implements View.OnClickListener {

    final LocalAlbumFragmentView view;

    SelectionButtonClickListener(LocalAlbumFragmentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 点击选择事件
        ClickGuard.setClickSource("selectionButton");
        // Taps that ClickGuard flags as too fast are dropped, so a double tap does not enter and
        // leave edit mode at once.
        if (!ClickGuard.isFastClick()) {
            if (view.titleBar.getEditMode() == LocalAlbumFragmentView.EditMode.NORMAL) {
                view.applyEditMode(LocalAlbumFragmentView.EditMode.EDIT);
            } else if (view.titleBar.getEditMode() == LocalAlbumFragmentView.EditMode.EDIT) {
                view.applyEditMode(LocalAlbumFragmentView.EditMode.NORMAL);
            }
        }
    }
}
