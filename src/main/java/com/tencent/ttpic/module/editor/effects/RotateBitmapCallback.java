/*
 * Binds the bitmap saved from the current photo to seekAction and then registers the angle
 * listener, so angle changes reach the seek bar only after the bitmap is bound.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

import com.tencent.ttpic.module.editor.BitmapCallback;

class RotateBitmapCallback implements BitmapCallback{
    final RotateEffect owner;
    RotateBitmapCallback(RotateEffect effect)
    {
        owner = effect;
    }

    public void onBitmapReady(Bitmap bitmap)
    {
        owner.seekAction.bindBitmap(bitmap);
        owner.seekAction.setAngleListener(owner.angleListener);
    }
}
