/*
 * Finish callback for the brush action: whatever the result, it clears the bar's busy flag and
 * dismisses the editor's progress dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class ProgressDismissListener implements ResultCallback {
    final DoodleBar doodleBar;

    ProgressDismissListener(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public void onResult(boolean result) {
        doodleBar.busy = false;
        doodleBar.editor.dismissProgressDialog();
    }
}
