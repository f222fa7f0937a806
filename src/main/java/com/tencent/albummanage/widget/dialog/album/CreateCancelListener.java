/*
 * Handles the create-mode cancel button by closing the InputDialog, reached through parent.parent,
 * without telling the result listener.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.view.View;

class CreateCancelListener implements View.OnClickListener {
	
	final CreateDialogCallback parent;
	
	CreateCancelListener(CreateDialogCallback up) {
		parent = up;
	}
	
	@Override
	public void onClick(View v) {
		parent.parent.baseDialog.dismiss();
	}
}
