/*
 * Handles taps on the picture flow. When the info button is selected, a single tap toggles the
 * EXIF panel, but only if that panel exists; otherwise the tap toggles the chrome. Double taps are
 * ignored.
 */
package com.tencent.albummanage.module.preview;

import android.view.MotionEvent;

import com.tencent.component.widget.pictureflow.DoubleTapListener;

class PictureFlowTouchListener implements DoubleTapListener {
        final ImageViewerActivity activity;

        PictureFlowTouchListener(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            if (activity.infoButton.isSelected()) {
                if (activity.exifPanel != null) {
                    activity.toggleExifPanel();
                }
            } else {
                activity.toggleChrome();
            }
            // Both handlers return false, leaving the tap unconsumed.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            return false;
        }
    }
