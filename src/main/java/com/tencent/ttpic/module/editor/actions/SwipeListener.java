/*
 * One callback per fling direction, chosen by TouchGestureListener's onFling checks.
 */
package com.tencent.ttpic.module.editor.actions;

public interface SwipeListener {
    void swipeLeft();

    void swipeRight();

    void swipeUp();

    void swipeDown();
}
