/*
 * Free-ratio crop action. start binds the session's crop view to a FreeCropChangeListener, unlocks
 * the aspect ratio with 0 and restores any rectangle passed earlier to setCropRect. The listener
 * then pushes each finished drag into cropData and re-renders. stop renders once more and sets
 * stopped, so later callbacks are dropped.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.RectF;

import com.tencent.ttpic.util.effect.CropFilter;

public class FreeCropAction extends BaseCropAction {
    CropFilter cropData;
    private CropView cropView;
    private RectF storedCropRect;
    private float ratio;

    boolean stopped = false;

    public FreeCropAction() {
        cropType = 1;
        title = "FreeCropAction";
    }

    @Override
    public void start() {
        cropData = new CropFilter();
        stopped = false;
        cropView = session.getCropView();
        cropView.setRectCallback(new FreeCropChangeListener(this));
        cropView.setAspectRatio(0f);
        // A null or empty stored rect starts a fresh crop; otherwise the view and the action both
        // take the saved rect.
        if (storedCropRect == null || storedCropRect.isEmpty()) {
            cropView.setCropRect(null);
        } else {
            cropView.setCropRect(storedCropRect);
            applyCropRect(storedCropRect);
        }

        // cropData receives the stored rect even when it is null.
        cropData.setCropRect(storedCropRect);
        cropData.setCropEnabled(false);
        applyRender(cropData, false, false);
    }

    @Override
    public void stop() {
        applyRender(cropData, true, false);
        stopped = true;
    }

    public void setCropRect(RectF rect) {
        this.storedCropRect = rect;
    }


    public void setRatio(float r) {
        this.ratio = r;
    }


    /**
     * ratio is only stored and returned; start does not read it.
     */
    public float getRatio() {
        return ratio;
    }

}
