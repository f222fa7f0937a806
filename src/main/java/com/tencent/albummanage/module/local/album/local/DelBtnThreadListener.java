/*
 * Runs album deletion off the UI thread by starting a new, named thread with a DeleteAlbumsTask on
 * each confirmed action.
 */
package com.tencent.albummanage.module.local.album.local;

import java.util.List;

class DelBtnThreadListener implements AlbumActionListener {

    final LocalAlbumFragment fragment;

    DelBtnThreadListener(LocalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(List albums) {
        new Thread(new DeleteAlbumsTask(this, albums), "Thread-LocalAlbumFragment" +
                " albumFragmentView.setOnDelBtnClickListener()").start();
    }
}
