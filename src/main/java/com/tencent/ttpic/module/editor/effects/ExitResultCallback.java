/*
 * Finishes leaving a panel after a history operation. It sets fullscreen to the opposite of the
 * stored flag when the fullscreen tool exists, drops the active action, runs the follow-up,
 * dismisses the progress dialog and commits pending history, in that order.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.albummanage.R;
import com.tencent.ttpic.module.editor.ResultCallback;

class ExitResultCallback implements ResultCallback {
    final BaseEditorEffect panel;
    final boolean fullscreen;
    final Runnable onFinish;

    ExitResultCallback(BaseEditorEffect bee, boolean fs, Runnable fin) {
        panel    = bee;
        fullscreen = fs;
        onFinish  = fin;
    }

    @Override public void onResult(boolean ok) {
        if (panel.container.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
            panel.fullscreenToggle.setFullscreen(!fullscreen);
        }
        panel.activeAction = null;
        if (onFinish != null) {
            onFinish.run();
        }
        panel.callback.dismissProgressDialog();
        panel.history.commitPending();
    }
}
