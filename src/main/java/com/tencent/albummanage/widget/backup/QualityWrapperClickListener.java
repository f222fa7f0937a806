/*
 * Forwards a click on the wrapper around the quality toggle to the toggle itself, so a tap
 * anywhere in the wrapper flips it.
 */
package com.tencent.albummanage.widget.backup;

import android.view.View;

class QualityWrapperClickListener implements View.OnClickListener {

    final BackupQualityHeader header;

    QualityWrapperClickListener(final BackupQualityHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // 动画效果应该是wrapper被点这个动作触发的，他只是将这个动作转发给switcher
        this.header.qualitySwitcher.performClick();
    }

}
