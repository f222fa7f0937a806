/*
 * Drives painting and erasing on the session's zoomable paint view. start wires the touch
 * listener, uses a software layer on API 11 and later, applies the stored brush colour and scale,
 * and renders the filter before any stroke exists. applyPoints then hands the drawn paths to the
 * filter and renders with both flags true. Undo, redo, erase and clear are forwarded straight to
 * the view.
 */
package com.tencent.ttpic.module.editor.actions;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.ttpic.util.MediaStoreUtils;
import com.tencent.ttpic.util.effect.ScalePaintFilter;

import java.util.List;

/**
 * paint on a zoomable touch view. The view only exists after start, so setters called before it do
 * nothing; the constructor's colour and scale are applied in start.
 */
public class PaintScaleAction extends EditAction {
    private PaintScaleTouchView touchView;
    private ScalePaintFilter paintParam;
    private TouchEventListener touchListener;

    /**
     * These values only seed the view in start. Later setColor and setScale calls go straight to
     * the view and do not update them.
     */
    private int brushColor;
    private float brushScale;

    public PaintScaleAction(TouchEventListener eventListener, int brushColor, float brushScale) {
        this.paintParam = new ScalePaintFilter();
        this.touchListener = eventListener;
        this.brushColor = brushColor;
        this.brushScale = brushScale;
    }

    @Override
    public void stop() {
        // stop only detaches the listener. The view reference is kept, so isEmptyPaint and
        // applyPoints still read it.
        if (touchView != null) {
            touchView.setTouchListener(null);
        }
    }

    /**
     * Also true before start. Erase strokes are tracked in a separate list, which isEmptyErase
     * checks.
     */
    public boolean isEmptyPaint() {
        return touchView == null || touchView.getPaths() == null || touchView.getPaths().size() == 0;
    }

    public boolean isEmptyErase() {
        return touchView == null || touchView.getErasePaths() == null || touchView.getErasePaths().size() == 0;
    }

    public void setScale(float scale) {
        if (touchView != null) {
            touchView.setBrushScale(scale);
        }
    }

    public void setColor(int color) {
        setBrushColor(color);
    }

    public void setEraseMode() {
        if (touchView != null) {
            touchView.setEraseMode();
        }
    }

    public void undo() {
        if (touchView != null) {
            touchView.undo();
        }
    }

    public void redo() {
        if (touchView != null) {
            touchView.redo();
        }
    }

    public void clearAll() {
        if (touchView != null) {
            touchView.clearAll();
        }
    }

    public void setBrushColor(int color) {
        if (touchView != null) {
            // prepareBrush runs before each colour change, and only once a view exists.
            touchView.prepareBrush();
            touchView.setBrushColor(color);
        }
    }

    public void setBitmap(Bitmap bmp) {
        if (touchView != null) {
            touchView.setBitmap(bmp);
        }
    }

    @TargetApi(11)
    @Override
    public void start() {
        this.busy = false;

        touchView = session.getPaintScaleTouchView();

        // setLayerType exists only from API 11, so older versions skip the software layer.
        if (MediaStoreUtils.isApi11OrLater()) {
            touchView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        touchView.setTouchListener(touchListener);
        touchView.setBrushColor(brushColor);
        touchView.setBrushScale(brushScale);
        touchView.invalidate();
        // The first render uses both flags false and comes before any path is set; rendered is
        // then marked true.
        applyRender(paintParam, false, false);
        rendered = true;
    }

    public boolean applyPoints() {
        // Requires start to have run, because touchView is read here without a null check.
        List points = touchView.getPaths();
        if (points == null || points.size() == 0) {
            return false;
        }

        paintParam.setPaths(points);
        applyRender(paintParam, true, true);

        return true;
    }
}
