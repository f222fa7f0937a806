/*
 * One-method callback interface that is handed a Bitmap through onBitmapAvailable.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapAvailable(Bitmap bitmap);
}
