/*
 * Turns the activity's status messages into UI work on the Looper of the thread that built it,
 * since the implicit Handler() constructor binds to that thread. what -1 shows a failure toast, 1
 * calls onPhotoDeleted, and 0 either rebuilds the view pager or shows the loading state.
 */
package com.tencent.albummanage.module.preview;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteResultHandler extends Handler {
        final ImageViewerActivity activity;

        DeleteResultHandler(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://删除失败
                    Toast.makeText(activity, "删除照片失败！", Toast.LENGTH_SHORT).show();
                    break;

                case 0:
                    // Rebuilds only when initialIndex lies inside the photo list; for example,
                    // initialIndex 5 with 3 photos turns on the loading state instead.
                    if (activity.initialIndex < activity.photos.size()) {
                        activity.setupViewPager();
                    } else {
                        activity.setLoadingState(true);
                    }
                    break;

                case 1://删除照片成功
                    activity.onPhotoDeleted();
                    break;
            }
        }
}
