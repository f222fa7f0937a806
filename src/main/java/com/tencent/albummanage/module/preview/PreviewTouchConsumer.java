/*
 * Touch listener that returns true for every event, so the view it is set on takes all touches and
 * none pass through.
 */
package com.tencent.albummanage.module.preview;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchConsumer implements View.OnTouchListener {
    final GalleryViewer owner;

    PreviewTouchConsumer(GalleryViewer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
