/*
 * Listener told whether undo and redo are currently possible.
 */
package com.tencent.ttpic.module.editor;

public interface StackListener {
    public void onStackChanged(boolean canUndo, boolean canRedo);
}
