/*
 * Posted with a 500 ms delay by the bar's confirm click, it reaches the editor through the
 * listener's owner and confirms the mosaic session.
 */
package com.tencent.ttpic.module.editor.effects;

class MosaicConfirmTask implements Runnable {
    final MosaicBarListener owner;

    MosaicConfirmTask(MosaicBarListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
    owner.owner.editor.onConfirm();
    }
}
