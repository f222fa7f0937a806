/*
 * Refreshes the panel's backup quality tip and mode whenever the quality switch changes, whether
 * by the user or by a forwarded wrapper click.
 */
package com.tencent.albummanage.widget.dialog;

import android.widget.CompoundButton;

class QualityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SharePanel panel;

    QualityCheckListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        panel.updateQualityTip();
    }
}
