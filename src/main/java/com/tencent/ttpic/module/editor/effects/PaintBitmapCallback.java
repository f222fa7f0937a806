package com.tencent.ttpic.module.editor.effects;

import android.graphics.Bitmap;

import com.tencent.ttpic.module.editor.BitmapCallback;

class PaintBitmapCallback implements BitmapCallback {
    final PaintEffectPanel panel;

    PaintBitmapCallback(PaintEffectPanel pep) { panel = pep; }

    @Override public void onBitmapReady(Bitmap bmp) {
        // The preview is sized to the container; pen mode is set before the callback is
        // attached.
        panel.bokehActions.setupPreview(bmp,
                panel.container.getWidth(),
                panel.container.getHeight(), panel.container);
        panel.bokehActions.setPenMode();
        panel.attachController();
    }
}
