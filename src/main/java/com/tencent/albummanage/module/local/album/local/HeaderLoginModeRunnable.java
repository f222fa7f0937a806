/*
 * Shows one of the header's two panels based on the view's loginMode, which is read when the
 * runnable runs rather than when it is built. UNLOGIN shows the logged-out panel and LOGINED the
 * logged-in one; any other value leaves both as they are.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;

import com.tencent.albummanage.module.local.album.local.AlbumListHeaderView.LoginMode;

class HeaderLoginModeRunnable implements Runnable {
    final AlbumListHeaderView view;

    HeaderLoginModeRunnable(AlbumListHeaderView view) {
        this.view = view;
    }

    public void run() {
        if (view.loginMode == LoginMode.UNLOGIN) {
            view.loginedView.setVisibility(View.GONE);
            view.unloginView.setVisibility(View.VISIBLE);
        } else if (view.loginMode == LoginMode.LOGINED) {
            view.loginedView.setVisibility(View.VISIBLE);
            view.unloginView.setVisibility(View.GONE);
        }
    }
}
