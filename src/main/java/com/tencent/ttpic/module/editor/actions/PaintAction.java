/*
 * Brush action on the session's paint touch view. start attaches the touch listener and renders
 * the paint filter before any paths exist. applyPoints later copies the view's drawn paths into
 * the filter and renders with both flags true. The inherited view is null until start, so these
 * calls do nothing before it.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.Bitmap;

import com.tencent.ttpic.util.effect.PaintFilter;

import java.util.List;

public class PaintAction extends PaintTouchAction {
    private PaintFilter paintParam;
    private PaintTouchListener touchListener;

    public PaintAction(PaintTouchListener listener) {
        this.paintParam = new PaintFilter();
        this.touchListener = listener;
    }

    @Override
    public void start() {
        busy = false;

        this.view = session.getPaintTouchView();
        view.setTouchListener(touchListener);
        view.invalidate();
        applyRender(paintParam, false, false);
        rendered = true;
    }

    public boolean applyPoints() {
        if (view == null) {
            return false;
        }

        // Returns false without rendering when there is no view yet or nothing has been drawn.
        List points = view.getPaths();
        if (points == null || points.size() == 0) {
            return false;
        }

        paintParam.setPaths(points);
        applyRender(paintParam, true, true);
        return true;
    }

    public void setPenMode() {
        if (view != null) {
            view.setPenMode();
        }
    }

    public void setBitmap(Bitmap bmp) {
        if (view != null) {
            // The second argument is always 0.05 here.
            view.setBitmap(bmp, 0.05f);
        }
    }

}
