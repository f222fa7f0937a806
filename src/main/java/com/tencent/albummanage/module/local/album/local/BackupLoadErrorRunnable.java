/*
 * Posted by showBackupLoadError to run on the main looper. It puts the load-failure message in the
 * tip line and blanks both counts so no stale figures remain beside it.
 */
package com.tencent.albummanage.module.local.album.local;

class BackupLoadErrorRunnable implements Runnable {
    final AlbumListHeaderView headerView;

    BackupLoadErrorRunnable(AlbumListHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        headerView.tipsText.setText("加载已备份的照片失败");
        headerView.backupCountText.setText("");
        headerView.unBackupCountText.setText("");
    }
}
