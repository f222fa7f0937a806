/*
 * One-method callback interface that receives each Bitmap passed to onFrameDecoded.
 */
package com.tencent.component.cache.image.entry;

import android.graphics.Bitmap;

public interface DecodeListener {
    void onFrameDecoded(Bitmap bitmap);
}
