package com.tencent.albummanage.business.album;

/**
 * Invoked on the worker thread started by setToBlack or setToWhite.
 */
public interface AlbumHelper$Callback {
        public void done();
    }
