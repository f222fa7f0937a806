/*
 * Shows in the row's text how many albums have updates, for example 3 followed by the update
 * label, or hides the text for a count of zero or less. It does nothing while the update icon is
 * visible, because showing the icon hides this text.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

class UpdateCountTextRunnable implements Runnable {
    final InvisibleAlbumView view;

    final int count;

    UpdateCountTextRunnable(InvisibleAlbumView view, int count) {
        this.view = view;
        this.count = count;
    }

    public void run() {
        if (view.updateIcon.getVisibility() != View.VISIBLE) {
            if (count > 0) {
                view.updateText.setText(count + "个相册有更新");
                view.updateText.setVisibility(View.VISIBLE);
            } else {
                view.updateText.setVisibility(View.GONE);
            }
        }
    }

}
