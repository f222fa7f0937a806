/*
 * Delayed step, posted on confirm, that turns off selection display on the panel's paint action.
 */
package com.tencent.ttpic.module.editor.effects;

class ConfirmHideTask implements Runnable {
    final PaintActionListener listener;

    ConfirmHideTask(PaintActionListener pal) { listener = pal; }

    @Override public void run() {
        listener.panel.bokehActions.setSelectVisible(false);
    }
}
