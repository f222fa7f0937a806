/*
 * Result callback for a PaintEffectPanel action: it clears the applying flag whatever the result,
 * then closes the progress dialog.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class EditorProgressListener implements ResultCallback {
    final PaintEffectPanel owner;

    EditorProgressListener(PaintEffectPanel p) {
        owner = p;
    }

    @Override
    public void onResult(boolean success) {
        owner.applying = false;
        owner.editor.dismissProgressDialog();
    }
}
