/*
 * Draws a single bitmap entry, passing the given source size to the base class and then setting
 * the intrinsic width and height to the bitmap's own pixel size.
 */
package com.tencent.component.cache.image.drawable;

import com.tencent.component.cache.image.entry.BitmapEntry;
import com.tencent.component.graphics.drawable.SizedBitmapDrawable;

public class StaticDrawable extends SizedBitmapDrawable {
    private final BitmapEntry entry;

    public StaticDrawable(BitmapEntry entry, int sourceWidth, int sourceHeight) {
        super(entry.getBitmap(), sourceWidth, sourceHeight);
        this.entry = entry;
        applySize();
    }

    private void applySize() {
        setIntrinsicWidth(entry.getSize().width);
        setIntrinsicHeight(entry.getSize().height);
    }
}
