package com.tencent.ttpic.module.editor.model;

import android.graphics.RectF;

import com.tencent.ttpic.util.effect.CropFilter;

/**
 * The crop panel's history step. Its rect, in 0..1 of the photo before the crop, is where the
 * view zooms from to the cropped photo.
 */
public class CropEditAction extends FilterAction {
    public RectF getRect() {
        if (hasActions() && this.actions.get(0) instanceof CropFilter) {
            RectF rect = ((CropFilter) this.actions.get(0)).getRect();
            if (rect != null && !rect.isEmpty()) {
                return new RectF(rect);
            }
        }
        return new RectF(0, 0, 1, 1);
    }
}
