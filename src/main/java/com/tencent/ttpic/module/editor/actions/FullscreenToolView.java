package com.tencent.ttpic.module.editor.actions;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tool view over the whole photo area. bitmapRect is the picture's size, fitRect where it shows
 * fitted and centred in the view, fitMatrix the mapping from one to the other; reset works them
 * out again.
 */
public class FullscreenToolView extends View {
    protected final RectF bitmapRect = new RectF();
    protected final RectF fitRect = new RectF();
    protected final Matrix fitMatrix = new Matrix();

    public FullscreenToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        fitMatrix.reset();
        fitRect.setEmpty();
        if (!bitmapRect.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            fitMatrix.setRectToRect(bitmapRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            fitMatrix.mapRect(fitRect, bitmapRect);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }
}
