package com.tencent.ttpic.module.editor.effects;

class RotateConfirmTask implements Runnable{
    final RotateEffect owner;
    RotateConfirmTask(RotateEffect this$0)
    {
        owner = this$0;
    }

    public void run()
    {
        // Runs editor.onConfirm after the 500 ms delay from onConfirmClick.
        owner.editor.onConfirm();
    }
}
