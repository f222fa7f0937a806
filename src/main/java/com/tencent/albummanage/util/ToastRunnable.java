/*
 * Carries a toast's context, text and duration so ToastUtil can post it to the main looper and
 * show it there.
 */
package com.tencent.albummanage.util;

import android.content.Context;

final class ToastRunnable implements Runnable {
    final Context context;
    final String text;
    final int duration;

    ToastRunnable(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showToast(context, text, duration);
    }
}
