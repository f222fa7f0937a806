/*
 * Delayed step, posted on cancel, that turns off selection display on the panel's paint action.
 */
package com.tencent.ttpic.module.editor.effects;

class CancelHideTask implements Runnable {
    final PaintActionListener listener;

    CancelHideTask(PaintActionListener pal) { listener = pal; }

    @Override public void run() {
        listener.panel.bokehActions.setSelectVisible(false);
    }
}
