/*
 * Runnable that SelectionListener posts after a delete. It asks the AlbumProvider singleton to
 * update albums, passing true for both flags.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.model.AlbumProvider;

class ReloadRunnable implements Runnable {
        final SelectionListener listener;

        ReloadRunnable(SelectionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            AlbumProvider.getInstance().updateAlbums(true, true);
        }
    }
