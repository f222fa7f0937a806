/*
 * Posted task that calls hideTab(false) on the hosting activity, which must be a MainActivity or
 * the cast fails.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.module.MainActivity;

class HideTabRunnable implements Runnable {

    final LocalAlbumFragment fragment;

    HideTabRunnable(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        ((MainActivity) fragment.getActivity()).hideTab(false);
    }
}
