/*
 * Turns a CancelOkDialog's dismissal into the matching CancelOkCallback call, chosen from the
 * Result the dialog stored before dismissing.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.content.DialogInterface;

class CancelOkDialogDismissListener implements DialogInterface.OnDismissListener {
	final CancelOkDialog dialog;

	CancelOkDialogDismissListener(CancelOkDialog self) {
		dialog = self;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// With no callback set, the dismissal is silent; the parameter named dialog is ignored in
		// favour of the stored field.
		if (this.dialog.callback != null) {
			switch (this.dialog.result) {
			case Ccancel:
				this.dialog.callback.onCancel();
				break;
			case Ok:
				this.dialog.callback.onOk();
				break;
			}
		}
	}
}
