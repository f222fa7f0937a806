package com.tencent.ttpic.common.view;

/**
 * Told by EditorActionBar about its confirm, cancel, undo and redo buttons and when it is shown or
 * hidden. The panels name the button callbacks in three ways; each name hands on to the next, so a
 * listener implements whichever name it uses.
 */
public interface ViewEventListener {
    default void onConfirmClick() {
        onApply();
    }

    default void onApply() {
        onConfirm();
    }

    default void onConfirm() {
    }

    default void onCancelClick() {
        onCancel();
    }

    default void onCancel() {
    }

    default void onUndoClick() {
        onUndo();
    }

    default void onUndo() {
    }

    default void onRedoClick() {
        onRedo();
    }

    default void onRedo() {
    }

    default void onBarShown() {
    }

    default void onBarHidden() {
    }
}
