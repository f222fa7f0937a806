/*
 * Runs on the looper of the thread that built the DeviceNameDialog. Message what 1, sent by
 * show(), toggles the soft keyboard through the InputMethodManager from the owner's context, and
 * other values are ignored.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardHandler extends Handler {
    final DeviceNameDialog owner;

    ShowKeyboardHandler(DeviceNameDialog owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((InputMethodManager) this.owner.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, 2);
                break;
            default:
                break;
        }
    }
}
