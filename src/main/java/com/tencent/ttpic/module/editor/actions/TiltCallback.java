/*
 * Tilt view events: onCommit with a finished flag, and onReset.
 */
package com.tencent.ttpic.module.editor.actions;

public interface TiltCallback {
    void onCommit(boolean finished);

    void onReset();
}
