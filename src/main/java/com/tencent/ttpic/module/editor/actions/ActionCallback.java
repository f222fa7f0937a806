/*
 * Receives a control's start, each level change as an int, and its stop.
 */
package com.tencent.ttpic.module.editor.actions;

public interface ActionCallback {
    void onStart();

    void onLevelChanged(int level);

    void onStop();
}
