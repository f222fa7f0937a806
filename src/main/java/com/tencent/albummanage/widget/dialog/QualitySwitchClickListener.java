/*
 * Forwards clicks on the switch's wrapper view to the switch itself, so tapping anywhere in that
 * row toggles it.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

class QualitySwitchClickListener implements View.OnClickListener {
    final SharePanel panel;

    QualitySwitchClickListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.qualitySwitch.performClick();
    }
}
