/*
 * Handles the visible button: it reads the selected albums and, when some are selected, shows a
 * dialog with a tip row, a confirm button and a cancel button; confirming hands the list to the
 * AlbumSetNormalListener.
 */
package com.tencent.albummanage.module.local.album.invisible;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.SimpleDialogButton;
import com.tencent.albummanage.widget.dialog.SimpleTipsButton;

import java.util.List;

class ConfirmSetNormalAction implements BottomBarActionListener {

    final InvisibleAlbumListView view;
    final AlbumSetNormalListener listener;

    ConfirmSetNormalAction(InvisibleAlbumListView view, AlbumSetNormalListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAction(BottomBar.BtnType type) {
        List albums = view.getSelectedAlbums();
        // 没有选中的相册时不弹出对话框
        if(albums == null || albums.size() == 0) {
            return;
        }

        showConfirmDialog(albums);
    }

    private void showConfirmDialog(List albums) {
        final SimpleDialog dialog = SimpleDialog.create(view.getContext(), R.style.common_dialog);

        final int albumCount = albums.size();
        final String tip = "常用相册将显示在照片列表";
        // One album gets the plain label; with 4 albums the label starts with the count 4.
        final SimpleDialogButton confirmButton = new SimpleDialogButton("confirm", albumCount <= 1 ? "设为常用相册" : (albumCount + "个相册设为常用相册"), new ConfirmSetNormalClickListener(ConfirmSetNormalAction.this, albums), true);
        final SimpleDialogButton cancelButton = new SimpleDialogButton("cancel", "取消", null, false);

        // The tip, confirm and cancel entries are passed in that order as ViewFinder items.
        dialog.addButtons(new ViewFinder[]{new SimpleTipsButton(tip), confirmButton, cancelButton});

        dialog.show();
    }
}
