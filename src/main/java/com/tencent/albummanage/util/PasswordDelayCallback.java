/*
 * Receives the delayed fire after the last password digit is entered and posts a
 * PasswordDelayRunnable to the activity's UI thread, so checkStep updates views there.
 */
package com.tencent.albummanage.util;

import com.tencent.albummanage.widget.delay.DelayCallback;

class PasswordDelayCallback implements DelayCallback {
    final PasswordKeyboardUtil outer;

    PasswordDelayCallback(PasswordKeyboardUtil keyboardUtil) {
        outer = keyboardUtil;
    }

    @Override
    public void fire(Object... args) {
        Logger.debug("PasswordKeyboradUtil", "delay handler fire");
        outer.activity.runOnUiThread(new PasswordDelayRunnable(this));
    }
}
