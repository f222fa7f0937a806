/*
 * setCropRect keeps its own copy of the fraction rect and marks the filter changed. process2 turns
 * that rect into pixel bounds on the saved source bitmap, cuts the bitmap and passes the piece to
 * setResult.
 */
package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.tencent.view.Photo;

/**
 * Cuts the photo to a rect given in 0..1 of its width and height; without a rect the photo passes
 * unchanged.
 */
public class CropFilter extends PhotoFilter2 {
    private RectF rect;

    public void setCropRect(RectF rect) {
        this.rect = rect == null ? null : new RectF(rect);
        markChanged();
    }

    public void setRect(RectF rect) {
        setCropRect(rect);
    }

    public RectF getRect() {
        return rect;
    }

    public void setCropEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void process2(Photo source, Photo result) {
        Bitmap bitmap = rect == null || rect.isEmpty() ? null : source.save();
        if (bitmap == null) {
            result.copy(source);
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Fractions become pixels, rounded and clamped to the bitmap: a rect from 0.1 to 0.9 on a
        // 1000-wide photo gives left 100 and right 900.
        int left = Math.max(0, Math.round(rect.left * w));
        int top = Math.max(0, Math.round(rect.top * h));
        int right = Math.min(w, Math.round(rect.right * w));
        int bottom = Math.min(h, Math.round(rect.bottom * h));
        // A rect that rounds to less than one pixel wide or high leaves the photo unchanged.
        if (right - left < 1 || bottom - top < 1) {
            bitmap.recycle();
            result.copy(source);
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        // setResult always gets a mutable bitmap; an immutable crop is copied as ARGB_8888.
        setResult(result, cropped.isMutable() ? cropped : cropped.copy(Bitmap.Config.ARGB_8888, true));
    }
}
