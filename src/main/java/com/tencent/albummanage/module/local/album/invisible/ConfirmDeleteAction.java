/*
 * Handles the delete button by asking for confirmation: it reads the current selection and, if
 * there is one, shows a dialog whose confirm button passes that list to the AlbumDeleteListener.
 */
package com.tencent.albummanage.module.local.album.invisible;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;

import java.util.List;

class ConfirmDeleteAction implements BottomBarActionListener {

    final InvisibleAlbumListView view;
    final AlbumDeleteListener listener;

    ConfirmDeleteAction(InvisibleAlbumListView view, AlbumDeleteListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAction(BottomBar.BtnType type) {
        // The button type is not read; setDeleteListener installs this action on the delete
        // button.
        List albums = view.getSelectedAlbums();

        // A missing or empty selection shows no dialog.
        if(albums == null || albums.size() == 0) {
            return;
        }

        showDeleteDialog(albums);
    }

    private void showDeleteDialog(final List albums) {
        Logger.log(InvisibleAlbumListView.TAG, "confirmDeleteAlbums " + albums);

        SimpleDialog dialog = SimpleDialog.create(view.getContext(), R.style.common_dialog);

        // The label carries the album count, and the list is captured now, so the albums deleted
        // are the ones counted in the dialog.
        SimpleDialogButton btnConfirm = new SimpleDialogButton(
                "confirm",
                "删除" + albums.size() + "个相册",
                new ConfirmDeleteClickListener(ConfirmDeleteAction.this, albums),
                true);

        SimpleDialogButton btnCancel = new SimpleDialogButton(
                "cancel",
                "取消",
                null,
                false);

        // If the dialog could not be created, nothing is shown and nothing is deleted.
        if(dialog != null) {
            dialog.addButtons(new SimpleDialogButton[]{btnConfirm, btnCancel});
            dialog.show();
        }
    }
}
