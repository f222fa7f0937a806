/*
 * Action callback that reacts only to completion, by calling the activity's onPhotoDeleted. Start
 * and error do nothing, and the completed data list is not read.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;

class ImageListListener implements ActionCallback {
        final ImageViewerActivity activity;

        ImageListListener(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(List data) {
            activity.onPhotoDeleted();
        }

        @Override
        public void onError(String error) {
        }
    }
