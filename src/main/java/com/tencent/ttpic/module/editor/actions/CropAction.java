/*
 * On start, the crop step clears any earlier rect from both the crop view and a fresh CropParams,
 * hooks the view's rect callback, applies the configured aspect ratio, and renders the unchanged
 * params as a preview. stop renders the same params again with locked set to true.
 */
package com.tencent.ttpic.module.editor.actions;

import android.graphics.RectF;

import com.tencent.ttpic.util.effect.CropParams;

public class CropAction extends BaseCropAction {
    private CropView cropView;
    CropParams cropParams;
    private float aspectRatio;
    /**
     * CropActionRectListener reads this flag. While it is true, finished drags are not applied.
     */
    boolean ignoreChanges = false;

    public CropAction() {
    }

    @Override
    public void start() {
        this.ignoreChanges = false;
        this.cropParams = new CropParams();
        this.cropView = this.session.getCropView();
        this.cropView.setRectCallback(new CropActionRectListener(this));
        this.cropView.setCropRect((RectF) null);
        this.cropParams.setRect((RectF) null);
        this.cropView.setAspectRatio(this.aspectRatio);
        this.cropParams.setChanged(false);
        this.applyRender(this.cropParams, false, false);
    }

    @Override
    public void stop() {
        this.applyRender(this.cropParams, true, false);
    }

    public void setAspectRatio(float value) {
        this.aspectRatio = value;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }
}
