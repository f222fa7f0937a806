/*
 * Hides the photo view with INVISIBLE, which keeps its layout space. setupPreview posts this 100
 * ms after building the handler, so selectView alone shows the picture.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.View;

import com.tencent.ttpic.module.editor.PhotoView;

class LazySnapHideRunnable implements Runnable {

    final LazySnapAction owner;
    final PhotoView photoView;

    LazySnapHideRunnable(LazySnapAction action, PhotoView content) {
        this.owner = action;
        this.photoView = content;
    }

    @Override
    public void run() {
        this.photoView.setVisibility(View.INVISIBLE);
    }
}
