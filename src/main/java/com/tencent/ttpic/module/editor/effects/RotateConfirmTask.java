/*
 * Posted 500 ms after the rotate confirm click, it tells the editor to confirm.
 */
package com.tencent.ttpic.module.editor.effects;

class RotateConfirmTask implements Runnable{
    final RotateEffect owner;
    RotateConfirmTask(RotateEffect effect)
    {
        owner = effect;
    }

    public void run()
    {
        owner.editor.onConfirm();
    }
}
