package com.tencent.albummanage.widget.dialog;

/**
 * The single button of an alert dialog.
 */
public interface AlertDialogListener {
    void onClick();
}
