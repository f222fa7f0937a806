/*
 * Consumes every touch on the view it is attached to by returning true unconditionally, so no
 * touch reaches that view's own handling.
 */
package com.tencent.albummanage.module.preview;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchBlocker implements View.OnTouchListener {
        final ImageViewerActivity activity;

        ImageTouchBlocker(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    }
