package com.tencent.albummanage.widget.dialog;

/**
 * Confirm and cancel buttons of a two-choice dialog.
 */
public interface DialogConfirmListener {
    void onConfirm();

    void onCancel();
}
