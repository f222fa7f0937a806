/*
 * Posted by setUnbackupCount to run on the main looper. A count of 0 or less shows the
 * all-backed-up text, while 5 shows "还有5张未备份". The text is set only when String.equals against the
 * current text returns false, and the tip line is always cleared.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.util.Logger;

class UnbackupCountRunnable implements Runnable {
    final AlbumListHeaderView headerView;
    final int unbackupCount;

    UnbackupCountRunnable(AlbumListHeaderView headerView, int unbackupCount) {
        this.headerView = headerView;
        this.unbackupCount = unbackupCount;
    }

    @Override
    public void run() {
        String unBackupNum = "所有照片均已备份";
        if (unbackupCount > 0) {
            unBackupNum = "还有" + unbackupCount + "张未备份";
        }
        if (!unBackupNum.equals(headerView.unBackupCountText.getText())) {
            Logger.i("AlbumListHeaderView", "same un backup num, not refresh");
            headerView.unBackupCountText.setText(unBackupNum);
        }
        headerView.tipsText.setText("");
    }
}
