/*
 * Cancel handler for the encryption result dialog: cancelling dismisses that same dialog and logs
 * any failure.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.dialog.Cancellable;
import com.tencent.albummanage.widget.dialog.CustomAlertDialog;

class DismissDialogListener implements Cancellable {

    private static final String TAG = "SelectPhotoFragment";

    final EncryptResultDialogRunnable runnable;

    final CustomAlertDialog dialog;

    DismissDialogListener(EncryptResultDialogRunnable runnable, CustomAlertDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        // Only a dialog still on screen is dismissed; a hidden one is left alone.
        if (dialog.isShowing()) {
            // Any exception from dismiss is logged and swallowed, so cancel never throws.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.error(TAG, "dismiss confirm box error " + e.getMessage(), e);
            }
        }
    }
}
