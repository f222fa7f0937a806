/*
 * Touch listener set on the preview so that touches stop there instead of reaching the views
 * behind it.
 */
package com.tencent.albummanage.module.preview;

import android.view.MotionEvent;
import android.view.View;

/** View.OnTouchListener that consumes every touch. */
class PreviewTouchBlocker implements View.OnTouchListener {
    final GalleryViewer owner;

    PreviewTouchBlocker(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true claims the whole gesture, so views underneath never receive it.
        return true;
    }
}
