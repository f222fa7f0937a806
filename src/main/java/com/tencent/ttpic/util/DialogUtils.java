/*
 * Builds a cancelable alert dialog that asks whether to discard changes, with cancel and confirm
 * buttons wired to the caller's listeners; the caller must show the returned dialog.
 */
package com.tencent.ttpic.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.albummanage.R;

public class DialogUtils {
    public static Dialog createDiscardChangesDialog(Context context,
            DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context).setCancelable(true).setMessage(R.string.msg_discard_changes)
                .setNegativeButton(R.string.cancel, negativeListener)
                .setPositiveButton(R.string.confirm, positiveListener).create();
    }
}
