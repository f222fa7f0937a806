/*
 * Removes the callback's file list from the media content provider when it is run, as it is when
 * posted to the main looper by DeleteAlbumFilesCallback.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.business.photo.MediaContentProvider;

class DeletePhotosRunnable
        implements Runnable
{
    final DeleteAlbumFilesCallback callback;

    DeletePhotosRunnable(DeleteAlbumFilesCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        MediaContentProvider.deletePhotosInContentProvider(this.callback.files);
    }
}
