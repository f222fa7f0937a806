/*
 * Bottom-bar handler that asks for confirmation before marking the selected albums as infrequent.
 * It builds a dialog with a tips line, a confirm button that hands the selection to the injected
 * AlbumActionListener, and a plain cancel button. Nothing opens when the selection is null or
 * empty.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.dialog.SimpleTipsButton;
import com.tencent.albummanage.widget.dialog.ViewFinder;

import java.util.List;

class SetInfrequentAlbumListener implements BottomBarListener {
    final LocalAlbumFragmentView view;
    final AlbumActionListener listener;

    SetInfrequentAlbumListener(LocalAlbumFragmentView view, AlbumActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onButtonClick(AlbumBottomBar.BtnType type) {
        final List albums = view.getSelectedAlbums();
        if (albums == null || albums.size() == 0) {
            return;
        }

        // The label changes once more than one album is selected: with 1 album it has no number,
        // and with 4 it reads "4个相册设为不常用相册".
        int count = albums.size();
        // The ViewFinder type lets the tips entry and the buttons share one array passed to
        // addButtons.
        ViewFinder[] buttons = new ViewFinder[]{
                new SimpleTipsButton("不常用相册将不显示在照片列表"),
                new SimpleDialogButton("confirm",
                        count <= 1 ? "设为不常用相册" : count + "个相册设为不常用相册",
                        new ConfirmInfrequentClickListener(this, albums),
                        true),
                new SimpleDialogButton("cancel", "取消", null, false),
        };

        SimpleDialog dialog = SimpleDialog.create(view.getContext(), R.style.common_dialog);
        dialog.addButtons(buttons);
        dialog.show();
    }
}
