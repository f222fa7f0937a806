package com.tencent.ttpic.module.editor;

/**
 * Listener for one touch sequence, from onDown to onUp.
 */
public interface GestureCallback {
    void onDown();

    void onMove(float f, float f2, int i);

    void onScrolled(float f, float f2, int i);

    void onUp();
}
