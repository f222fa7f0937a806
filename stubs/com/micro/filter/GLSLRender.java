/*
 * Stand-in for com.micro.filter.GLSLRender of the editor's native GL renderer, which cannot be had.
 * nativeRenderPixelToBitmap read the frame on screen into a Bitmap; here the frame on screen is the
 * texture Bitmap that RendererUtils.renderTexture drew last, copied into the given Bitmap at x, y.
 */
package com.micro.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class GLSLRender {
    public static void nativeRenderPixelToBitmap(Bitmap bitmap, int x, int y) {
        Bitmap shown = com.tencent.view.RendererUtils.getBitmap(com.tencent.view.RendererUtils.shownTexture);
        if (shown != null && !shown.isRecycled() && bitmap.isMutable()) {
            new Canvas(bitmap).drawBitmap(shown, -x, -y, null);
        }
    }
}
