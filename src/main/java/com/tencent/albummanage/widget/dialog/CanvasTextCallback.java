/*
 * Contract for drawing a title and message onto a Canvas, with reset.
 */
package com.tencent.albummanage.widget.dialog;

import android.graphics.Canvas;

public interface CanvasTextCallback {
    void reset();

    void draw(Canvas canvas);

    void setTitle(String title);

    void setMessage(String message);
}
