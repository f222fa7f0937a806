/*
 * Posted by AlbumListHeaderView.setBackupCount to run on the main looper. For example, a count of
 * 12 shows "已备份到云端12张" and clears any earlier error tip.
 */
package com.tencent.albummanage.module.local.album.local;

class BackupCountRunnable implements Runnable {
    final AlbumListHeaderView headerView;
    final int count;

    BackupCountRunnable(AlbumListHeaderView headerView, int count) {
        this.headerView = headerView;
        this.count = count;
    }

    @Override
    public void run() {
        headerView.backupCountText.setText("已备份到云端" + count + "张");
        headerView.tipsText.setText("");
    }
}
