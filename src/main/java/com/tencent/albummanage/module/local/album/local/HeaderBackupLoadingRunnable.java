/*
 * Puts an AlbumListHeaderView into its loading state: it sets a loading message in the tips text
 * and blanks both the backup and non-backup count texts.
 */
package com.tencent.albummanage.module.local.album.local;

class HeaderBackupLoadingRunnable implements Runnable {

    final AlbumListHeaderView view;

    HeaderBackupLoadingRunnable(AlbumListHeaderView view) {
        this.view = view;
    }

    public void run() {
        view.tipsText.setText("正在加载备份照片…");
        view.backupCountText.setText("");
        view.unBackupCountText.setText("");
    }
}
