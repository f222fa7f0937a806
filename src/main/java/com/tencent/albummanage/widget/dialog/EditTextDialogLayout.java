/*
 * A FrameLayout that lets a CanvasTextCallback paint over its children: dispatchDraw draws the
 * children first and then hands the same canvas to the drawer, if one is set, so the drawer's
 * output lies on top.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EditTextDialogLayout extends FrameLayout {
    public EditTextDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public EditTextDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    CanvasTextCallback drawer = null;
    
    /**
     * Passing null stops the extra drawing from the next redraw on.
     */
    public void setDrawer(CanvasTextCallback text){
        drawer = text;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawer!=null){
            drawer.draw(canvas);
        }
    }
    
}
