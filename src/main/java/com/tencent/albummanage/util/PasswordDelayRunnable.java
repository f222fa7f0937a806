/*
 * Runs on the UI thread and calls checkStep on the PasswordKeyboardUtil reached through its
 * callback.
 */
package com.tencent.albummanage.util;

class PasswordDelayRunnable implements Runnable {
    final PasswordDelayCallback listener;

    PasswordDelayRunnable(PasswordDelayCallback passwordDelayingListener) {
        listener = passwordDelayingListener;
    }

    @Override
    public void run() {
        listener.outer.checkStep();
    }
}
