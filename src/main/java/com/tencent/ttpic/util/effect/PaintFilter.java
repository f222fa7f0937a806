package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;

import com.tencent.ttpic.module.editor.effects.MosaicEffect;

import java.util.List;

/**
 * Mosaic: the strokes (DrawParams from the mosaic's touch view) paint a pixelated copy of the photo
 * over the photo; eraser strokes (which clear) take it away again. The blocks are BLOCK_RATIO of the photo's longer side, as the touch view shows
 * them.
 */
public class PaintFilter extends ScalePaintFilter {
    public static final float BLOCK_RATIO = 0.05F;

    @Override
    void draw(List paths, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap mosaic = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        MosaicEffect.pixelate(mosaic, Math.max(1, Math.round(BLOCK_RATIO * Math.max(w, h))), w, h);
        drawStrokes(paths, bitmap, mosaic);
        mosaic.recycle();
    }
}
