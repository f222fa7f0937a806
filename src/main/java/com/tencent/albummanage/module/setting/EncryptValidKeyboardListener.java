/*
 * Turns presses on the on-screen keyboard into digits for the validation activity. onKey is the
 * only callback with a body; every other keyboard event is ignored.
 */
package com.tencent.albummanage.module.setting;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseApplication;

class EncryptValidKeyboardListener implements KeyboardView.OnKeyboardActionListener {
    final EncryptValidActivity activity;

    EncryptValidKeyboardListener(EncryptValidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // the delete key and the blank key carry no digit
        if (primaryCode != Keyboard.KEYCODE_DELETE) {
            // The blank key's code is read from an integer resource on each press, not cached.
            if (primaryCode != BusinessBaseApplication.getAppContext().getResources().getInteger(R.integer.keyboard_blank)) {
                // The key code is cast to a char and parsed, so code 55 ('7') passes 7. Every key
                // other than delete and blank must therefore carry a digit character's code.
                this.activity.inputDigit(Integer.parseInt((char) primaryCode+""));
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }
}
