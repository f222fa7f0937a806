/*
 * Square crop action. start points the session's crop view at this action, clears any earlier
 * rectangle on both the view and the filter, locks the aspect ratio to 1.0 and renders with
 * cropping disabled. stop renders the same crop data again with the first flag true.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.effect.CropFilter;

public class Crop11Action extends BaseCropAction {
    CropFilter cropData;
    private CropView cropView;
    boolean stopped = false;

    public Crop11Action() {
        cropType = 2;
        title = "Crop11Action";
    }

    @Override
    public void start() {
        cropData = new CropFilter();
        stopped = false;
        cropView = session.getCropView();
        // Rectangle changes come back through ActionRectListener, which is given this action.
        cropView.setRectCallback(new ActionRectListener(this));
        cropView.setCropRect(null);
        cropData.setCropRect(null);
        cropView.setAspectRatio(1.0f);
        cropData.setCropEnabled(false);
        applyRender(cropData, false, false);
    }

    @Override
    public void stop() {
        applyRender(cropData, true, false);
    }


    public float getRatio() {
        return 1.0f;
    }
}
