/*
 * A ProgressBar that draws its current value as white text centred over the bar. setProgress
 * rebuilds the label before passing the value on, and onDraw measures that label to centre it.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingProgressBar extends ProgressBar {
    
    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    
    Paint paint;
    String text;
    private Rect bounds = new Rect(); 
    
    @Override
    public synchronized void setProgress(int progress) {
        updateText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting the text bounds' centre from the view's centre centres the label. y is the
        // baseline, so with a height of 40 and a bounds centre of -8 the text is drawn at y = 20 +
        // 8 = 28.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, paint);
    }
    
    private void initPaint(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // Paint text size is in raw pixels, not scaled by density.
        paint.setTextSize(22);
    }
    
    private void updateText(int progress) {
        text = String.valueOf(progress * 100 / getMax()) + "%";
        // The label is the raw progress followed by " %"; for example, 45 gives "45 %".
        text = progress + " %";
    }

}
