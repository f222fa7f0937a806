/*
 * Closes the encryption result dialog on cancel, skipping the dismiss when the dialog is already
 * hidden or the panel's activity is finishing.
 */
package com.tencent.albummanage.widget.dialog;

class ResultDismissListener implements Cancellable {
    final EncryptResultRunnable parent;
    final CustomAlertDialog dialog;

    ResultDismissListener(EncryptResultRunnable parent, CustomAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        if ( dialog.isShowing() && !parent.parent.panel.activity.isFinishing() ) {
            dialog.dismiss();
        }
    }
}
