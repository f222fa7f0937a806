/*
 * Finish listener for frame actions: it closes the progress dialog. FrameProgressListener clears
 * the applying flag separately.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.actions.FinishListener;

class FrameActionCallback implements FinishListener {
    final FramePanel owner;

    FrameActionCallback(FramePanel framePanel) {
        owner = framePanel;
    }

    @Override
    public void onFinished() {
        owner.editor.dismissProgressDialog();
    }
}
