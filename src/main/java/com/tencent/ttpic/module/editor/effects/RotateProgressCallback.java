/*
 * Host that setupBar gives seekAction; on any result it only clears the effect's busy flag.
 */
package com.tencent.ttpic.module.editor.effects;

import com.tencent.ttpic.module.editor.ResultCallback;

class RotateProgressCallback implements ResultCallback{
    final  RotateEffect owner;
    RotateProgressCallback(RotateEffect effect)
    {
        owner = effect;
    }

    public void onResult(boolean result)
    {
        owner.busy = false;
    }
}
