/*
 * Result callback for frame actions: it clears FramePanel.applying whatever the result, so
 * loadFrameAt accepts the next frame.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class FrameProgressListener implements ResultCallback {
    final FramePanel owner;

    FrameProgressListener(FramePanel framePanel) {
        owner = framePanel;
    }

    @Override
    public void onResult(boolean flag) {
        owner.applying = false;
    }
}
