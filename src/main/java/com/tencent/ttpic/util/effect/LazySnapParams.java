package com.tencent.ttpic.util.effect;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.filter.NativeFilter;
import com.tencent.view.Photo;

/**
 * The cut-out brush's result: the subject selected in the mask stays sharp and the background
 * around it is blurred. The mask is the selection at the segmenter's size (opaque where selected)
 * and is scaled to the photo.
 */
public class LazySnapParams extends PhotoFilter2 {
    private Bitmap mask;
    private final Rect bounds = new Rect();

    public void setBitmap(Bitmap mask) {
        this.mask = mask;
        markChanged();
    }

    /** The selection's bounds inside the width x height mask; an empty selection changes nothing. */
    public void setBounds(int width, int height, Rect bounds) {
        this.bounds.set(bounds);
    }

    @Override
    public void process2(Photo source, Photo result) {
        Bitmap bitmap = mask == null || mask.isRecycled() || bounds.isEmpty() ? null : source.save();
        if (bitmap == null) {
            result.copy(source);
            return;
        }
        int radius = Math.max(2, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 60);
        Bitmap blurred = NativeFilter.blur(bitmap, radius);
        Bitmap out = NativeFilter.blend(bitmap, blurred, mask);
        bitmap.recycle();
        blurred.recycle();
        setResult(result, out);
    }
}
