/*
 * Panel hooks for the cut-out's visibility and its undo and redo availability.
 */
package com.tencent.ttpic.module.editor.actions;

public interface LazySnapUiCallback {
    void onVisibilityChanged(boolean visible);

    void onStateChanged(boolean canRedo, boolean canUndo);
}
