/*
 * Host of actions begun from RotateEffect.onClick's fallback branch; on any result it only clears
 * busy.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class RotateCancelCallback implements ResultCallback{

    final  RotateEffect owner;

    RotateCancelCallback(RotateEffect effect)
    {
        owner = effect;
    }

    public void onResult(boolean result) {
        owner.busy = false;
    }
}
