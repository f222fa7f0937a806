/*
 * Receives a tapped point, which TouchGestureListener first maps into image coordinates.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.PointF;

public interface PointCallback {
    void onPoint(PointF position);
}
