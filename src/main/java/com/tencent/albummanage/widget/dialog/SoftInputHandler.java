/*
 * A Handler tied to an EditTextDialog: a message whose what is 1 toggles the soft keyboard through
 * the owner's context, and other messages are ignored.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class SoftInputHandler extends Handler {

	final EditTextDialog owner;
	SoftInputHandler(EditTextDialog owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
		case 1:
			InputMethodManager inputManager = (InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}

}
