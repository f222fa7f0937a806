/*
 * Adapts the image viewer widget's PageSelectListener to the activity by forwarding each selected
 * page position unchanged to the activity's onPageSelected.
 */
package com.tencent.albummanage.module.preview;

class PageSelectListener implements com.tencent.albummanage.widget.imageviewer.PageSelectListener {
        final ImageViewerActivity activity;

        PageSelectListener(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            activity.onPageSelected(position);
        }
    }
