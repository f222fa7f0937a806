/*
 * Cancels a rename when the dialog's full-screen container is touched: the dialog closes, and the
 * callback's clear ends rename mode for the item.
 */
package com.tencent.albummanage.module.cloud;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchDismissListener implements View.OnTouchListener {
	DialogTouchDismissListener(RenameDialog dialog) {
		this.dialog = dialog;
	}

	final RenameDialog dialog;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.dismiss();
		dialog.callback.clear();

		return true;
	}
}
