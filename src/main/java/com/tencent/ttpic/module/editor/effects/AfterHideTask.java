/*
 * Runs after a panel hides: it restores fullscreen when the fullscreen tool is present, refreshes
 * the crop rectangle, drops the active action, then runs the optional follow-up.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.albummanage.R;

class AfterHideTask implements Runnable {
    final BaseEditorEffect panel;
    final Runnable callback;

    AfterHideTask(BaseEditorEffect bee, Runnable r) {
        panel   = bee;
        callback = r;
    }

    @Override public void run() {
        if (panel.container.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
            panel.fullscreenToggle.setFullscreen(true);
        }
        panel.history.updateCropRect();
        panel.activeAction = null;
        if (callback != null) {
            callback.run();
        }
    }
}
