/*
 * Callback that gives the snapshot bitmap to the doodle bar's brush as its background;
 * ApplyBitmapRunnable reaches it through the bar's bitmapListener field.
 */
package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

import com.tencent.ttpic.module.editor.BitmapCallback;

class DoodleBitmapListener implements BitmapCallback {
    final DoodleBar doodleBar;

    DoodleBitmapListener(DoodleBar doodleBar) {
        this.doodleBar = doodleBar;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        doodleBar.brushAction.setBitmap(bitmap);
    }
}
