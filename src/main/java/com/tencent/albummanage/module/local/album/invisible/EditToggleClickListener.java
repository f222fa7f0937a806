/*
 * Toggles between normal and edit mode when the title bar's edit button is clicked, using the
 * title bar's mode as the current state.
 */
package com.tencent.albummanage.module.local.album.invisible;

import android.view.View;

import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;

class EditToggleClickListener implements View.OnClickListener {

    final InvisibleAlbumListView view;

    EditToggleClickListener(InvisibleAlbumListView parent) {
        view = parent;
    }

    @Override
    public void onClick(View v) {
        // If the list has no adapter yet, setEditMode changes nothing, so the title bar mode and
        // this toggle stay as they were.
        if(view.titleBar.getEditMode() == EditMode.NORMAL) {
            view.setEditMode(EditMode.EDIT);
        } else if(view.titleBar.getEditMode() == EditMode.EDIT) {
            view.setEditMode(EditMode.NORMAL);
        }
    }
}
