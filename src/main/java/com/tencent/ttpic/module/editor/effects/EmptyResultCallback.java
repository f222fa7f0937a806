/*
 * Result callback that ignores the outcome; it only holds its panel.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class EmptyResultCallback implements ResultCallback {
    final BaseEditorEffect panel;

    EmptyResultCallback(BaseEditorEffect bee) { panel = bee; }

    @Override public void onResult(boolean ok) {}
}
