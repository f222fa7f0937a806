/*
 * Receives the bitmap saved from the current photo, hands it to the mosaic PaintAction and then
 * applies the stored brush size.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

import com.tencent.ttpic.module.editor.BitmapCallback;

class MosaicBitmapCallback implements BitmapCallback {
    final MosaicEffect owner;
    MosaicBitmapCallback(MosaicEffect effect)
    {
        owner = effect;
    }

    public void onBitmapReady(Bitmap bitmap)
    {
        owner.mosaicAction.setBitmap(bitmap);
        // strength is 0 until setupBar sets it to 8 × 3 = 24, so a size is pushed only once it has
        // been set.
        if (owner.strength > 0.0F)
            owner.mosaicAction.setBrushSize(owner.strength);
    }
}
