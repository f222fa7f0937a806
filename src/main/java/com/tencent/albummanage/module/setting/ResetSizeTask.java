/*
 * Returns the fragment's cloud storage panel to its empty state. The photo total and used count
 * show "--", the video ones show "-", and both progress bars go to zero.
 */
package com.tencent.albummanage.module.setting;

class ResetSizeTask implements Runnable {
    final SettingMainFragment fragment;

    ResetSizeTask(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.cloudPhotoTotalText.setText("--");
        this.fragment.cloudPhotoUsedText.setText("--");
        this.fragment.cloudPhotoProgress.setProgress(0);
        this.fragment.cloudVideoTotalText.setText("-");
        this.fragment.cloudVideoUsedText.setText("-");
        this.fragment.cloudVideoProgress.setProgress(0);
    }
}
