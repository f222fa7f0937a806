/*
 * Touch listener that closes an open popup window on any touch.
 */
package com.tencent.albummanage.module.local.album;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissListener implements View.OnTouchListener {
    final AlbumPhotoListActivity activity;

    PopupDismissListener(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // The field is cleared so later touches skip it; returning false leaves the touch to
            // the view's normal handling.
            activity.popupWindow = null;
        }

        return false;
    }
}
