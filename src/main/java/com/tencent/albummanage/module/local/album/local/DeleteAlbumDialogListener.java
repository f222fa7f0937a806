/*
 * Bottom-bar delete handler that asks for confirmation before deleting. It reads the selected
 * albums and builds a dialog with two buttons. The confirm button is labeled with the album count
 * and passes that list to the injected AlbumActionListener; the cancel button has no click
 * handler.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;

import java.util.List;

class DeleteAlbumDialogListener implements BottomBarListener {

    final LocalAlbumFragmentView view;
    final AlbumActionListener listener;

    DeleteAlbumDialogListener(LocalAlbumFragmentView view, AlbumActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onButtonClick(AlbumBottomBar.BtnType type) {
        // 获取全部选中的相册列表
        final List albums = view.getSelectedAlbums();
        // A null or empty selection shows no dialog at all.
        if (albums == null || albums.size() == 0) {
            return;
        }

        int count = albums.size();
        // With 3 albums selected, the confirm label reads "删除3个相册".
        SimpleDialogButton buttons[] = new SimpleDialogButton[]{
                new SimpleDialogButton("confirm",
                        "删除" + count + "个相册",
                        new ConfirmDeleteClickListener(this, albums),
                        true),
                new SimpleDialogButton("cancel", "取消", null, false),
        };

        SimpleDialog dialog = SimpleDialog.create(view.getContext(), R.style.common_dialog);
        dialog.addButtons(buttons);
        dialog.show();
    }
}
