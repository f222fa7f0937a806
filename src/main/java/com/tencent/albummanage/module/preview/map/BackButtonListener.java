/*
 * Click listener that closes the map preview: it finishes the activity and then calls its
 * exitAnimation, in that order.
 */
package com.tencent.albummanage.module.preview.map;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final PreviewMapActivity activity;

    BackButtonListener(PreviewMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.exitAnimation();
    }
}
