/*
 * Toggles a debug text view on long press. It looks up R.id.debug_info, and if the view is found
 * and a current photo exists, it shows the view filled with the photo's detail text when the view
 * is GONE; when the view is VISIBLE or INVISIBLE, it sets it to GONE.
 */
package com.tencent.albummanage.module.preview;

import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;

class DebugInfoLongClickListener implements View.OnLongClickListener {
        final ImageViewerActivity activity;

        DebugInfoLongClickListener(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View view) {
            activity.detailView = (TextView) activity.findViewById(R.id.debug_info);
            if (null != activity.detailView && activity.currentPhoto != null) {
                int visibility = activity.detailView.getVisibility();
                if (visibility == View.GONE) {
                    activity.detailView.setVisibility(View.VISIBLE);
                    activity.detailView.setText(activity.currentPhoto.getDetail());
                } else {
                    activity.detailView.setVisibility(View.GONE);
                }
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
