package com.tencent.ttpic.module.editor.effects;

/**
 * Runs editor.onConfirm after the 500 ms delay posted by onConfirmClick.
 */
class MosaicConfirmTask implements Runnable {
    final MosaicBarListener owner;

    MosaicConfirmTask(MosaicBarListener this$1) {
        owner = this$1;
    }

    @Override
    public void run() {
    owner.owner.editor.onConfirm();
    }
}
