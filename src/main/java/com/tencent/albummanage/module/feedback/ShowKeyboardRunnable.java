/*
 * Runs on the UI thread and asks the input method manager to show the soft keyboard for the
 * feedback text field, as an implicit request (SHOW_IMPLICIT) rather than one the user forced.
 */
package com.tencent.albummanage.module.feedback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable{
    final KeyboardShowCallback callback;
    ShowKeyboardRunnable(KeyboardShowCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        InputMethodManager inputer = (InputMethodManager) callback.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputer.showSoftInput(callback.activity.contentInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
