/*
 * Single-method callback that draws onto a supplied Canvas.
 */
package com.tencent.component.widget.pictureflow;

import android.graphics.Canvas;

public interface CanvasRenderer
{
    public void drawOnSurface(Canvas canvas);
}
