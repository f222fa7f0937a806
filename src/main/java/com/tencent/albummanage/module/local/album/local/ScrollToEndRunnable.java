/*
 * Smoothly scrolls the album list to its last adapter position, for example position 11 when the
 * adapter holds 12 entries. Does nothing when there is no list or no adapter.
 */
package com.tencent.albummanage.module.local.album.local;

class ScrollToEndRunnable implements Runnable {
    final LocalAlbumFragmentView view;

    ScrollToEndRunnable(LocalAlbumFragmentView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.listView == null || view.listView.getAdapter() == null) {
            return;
        }
        view.listView.smoothScrollToPosition(view.listView.getAdapter().getCount() - 1);
    }
}
