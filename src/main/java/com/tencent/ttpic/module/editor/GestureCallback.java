/*
 * Receives touch-down, move and scroll deltas, each with a height, and touch-up.
 */
package com.tencent.ttpic.module.editor;

public interface GestureCallback {
    void onDown();

    void onMove(float dx, float dy, int height);

    void onScrolled(float dx, float dy, int height);

    void onUp();
}
