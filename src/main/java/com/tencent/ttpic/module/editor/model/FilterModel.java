package com.tencent.ttpic.module.editor.model;

import android.graphics.Bitmap;

import com.tencent.filter.NativeFilter;
import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

/**
 * The filter panel's history step. The preset filter's result is mixed with the photo by the
 * preset's intensity: 1 is the full filter, 0.5 half filter and half photo.
 */
public class FilterModel extends FilterAction {
    private float intensity = 1.0F;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public void apply(Photo source, Photo result) {
        super.apply(source, result);
        if (hasActions() && this.intensity < 1.0F) {
            Bitmap photo = source.save();
            Bitmap filtered = result.save();
            if (photo != null && filtered != null) {
                Bitmap mixed = NativeFilter.blend(photo, filtered, this.intensity);
                result.changeDimension(mixed.getWidth(), mixed.getHeight());
                result.setTexture(RendererUtils.createTexture(mixed));
                mixed.recycle();
            }
            if (photo != null) {
                photo.recycle();
            }
            if (filtered != null) {
                filtered.recycle();
            }
        }
    }
}
