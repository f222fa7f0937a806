/*
 * Shows a network-unavailable message in the header tips text and clears both backup count texts,
 * matching the layout of the loading state.
 */
package com.tencent.albummanage.module.local.album.local;

class HeaderNetworkErrorRunnable implements Runnable {

    final AlbumListHeaderView view;

    HeaderNetworkErrorRunnable(AlbumListHeaderView view) {
        this.view = view;
    }

    public void run() {
        view.tipsText.setText("网络不可用，请检查网络");
        view.backupCountText.setText("");
        view.unBackupCountText.setText("");
    }
}
