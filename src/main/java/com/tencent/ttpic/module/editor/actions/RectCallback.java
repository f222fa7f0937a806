/*
 * Receives a rect with a done flag. The listeners here act only when done is true.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.RectF;

public interface RectCallback {
    void onRectChanged(RectF rect, boolean done);
}
