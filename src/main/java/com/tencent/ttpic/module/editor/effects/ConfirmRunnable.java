/*
 * Delayed task, posted by DoodleBarListener, that tells the doodle bar's editor to confirm.
 */
package com.tencent.ttpic.module.editor.effects;

class ConfirmRunnable implements Runnable {
    final DoodleBarListener listener;

    ConfirmRunnable(DoodleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.doodleBar.editor.onConfirm();
    }
}
