/*
 * Callback that receives a new angle; RotateAction registers it on its foreground rotate view.
 */
package com.tencent.ttpic.module.editor.actions;

public interface AngleListener {
    void onAngleChanged(float angle);
}
