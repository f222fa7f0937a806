/*
 * Help button handler that does nothing when clicked; it only holds its panel.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

class PaintHelpListener implements View.OnClickListener {
    final PaintEffectPanel panel;

    PaintHelpListener(PaintEffectPanel pep) { panel = pep; }

    @Override public void onClick(View v) {}
}
