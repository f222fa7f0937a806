/*
 * Runnable that logs and then sets the activity's title view to "position/total"; for example,
 * position 3 and total 10 give "3/10". It touches a view, so it must run on the UI thread.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.util.Logger;

class HeaderTitleUpdater implements Runnable {
        final ImageViewerActivity activity;
        final int position;
        final int total;

        HeaderTitleUpdater(ImageViewerActivity activity, int position, int total) {
            this.activity = activity;
            this.position = position;
            this.total = total;
        }

        @Override
        public void run() {
            Logger.log("ImageViewerActivity", " updateHeaderTitle " + position + " total " + total);
            activity.titleView.setText(position + "/" + total);
        }
    }
