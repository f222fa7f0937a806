/*
 * Turns presses on the on-screen password keyboard into edits of the PasswordKeyboardUtil digit
 * slots; only onKey acts, and text, press, release and swipe events are ignored.
 */
package com.tencent.albummanage.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseApplication;

class PasswordKeyActionListener implements KeyboardView.OnKeyboardActionListener {
        final PasswordKeyboardUtil outer;

        PasswordKeyActionListener(PasswordKeyboardUtil keyboardUtil) {
            outer = keyboardUtil;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // The delete key clears the last filled slot, and the blank key, whose code comes from
            // the keyboard_blank integer resource, does nothing.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                outer.removeDigit();
            } else if (primaryCode != BusinessBaseApplication
                    .getAppContext()
                    .getResources()
                    .getInteger(
                            R.integer.keyboard_blank)) {
                // Any other key code must be a digit character: code 55 casts to '7' and parses to
                // 7, while a non-digit code makes parseInt throw NumberFormatException.
                int digit = Integer
                        .parseInt((char) primaryCode + "");
                outer.addDigit(digit);
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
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
    }
