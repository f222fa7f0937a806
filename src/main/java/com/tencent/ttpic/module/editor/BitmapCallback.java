/*
 * Callback interface that receives a rendered bitmap once one is ready.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapReady(Bitmap bmp);
}
