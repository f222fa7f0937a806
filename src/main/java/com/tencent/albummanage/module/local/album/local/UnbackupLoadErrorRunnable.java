/*
 * Posted by showUnbackupLoadError to run on the main looper. It shows the failure message in the
 * tip line and blanks both counts, in the same way as the backed-up error runnable.
 */
package com.tencent.albummanage.module.local.album.local;

class UnbackupLoadErrorRunnable implements Runnable {
    final AlbumListHeaderView headerView;

    UnbackupLoadErrorRunnable(AlbumListHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        headerView.tipsText.setText("加载未备份的照片失败");
        headerView.backupCountText.setText("");
        headerView.unBackupCountText.setText("");
    }
}
