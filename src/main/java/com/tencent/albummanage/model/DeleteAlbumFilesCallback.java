/*
 * Handles the outcome of deleting an album's files. On success it may delete the album's own
 * folder and then posts a DeletePhotosRunnable to the main thread so that the listed files are
 * removed from the media content provider; on failure it only logs.
 */
package com.tencent.albummanage.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;

import java.io.File;
import java.util.List;

class DeleteAlbumFilesCallback extends TransferCallback
{
    final AlbumProvider provider;
    final Album album;
    final List files;

    DeleteAlbumFilesCallback(AlbumProvider provider, Album album, List files)
    {
        this.provider = provider;
        this.album = album;
        this.files = files;
    }

    @Override
    public void onFail(Object result)
    {
        Logger.error("AlbumProvider", "deleteFilesInAlbum callback error.");
    }

    @Override
    public void onSuccess(Object result)
    {
        // Only custom albums whose path contains "Albummanager" have their folder deleted;
        // File.delete removes a directory only when it is empty, and its result is just logged.
        if ((AlbumFactory.AlbumType.getType(this.album.getType()) == AlbumFactory.AlbumType.CUSTOM) && (this.album.getPath().contains("Albummanager")))
        {
            boolean deleted = new File(this.album.getPath()).delete();
            Logger.warn("AlbumProvider", "deleteFilesInAlbum, result -> " + deleted);
        }
        // The content-provider cleanup runs on the main looper, reading this callback's file list.
        new Handler(Looper.getMainLooper()).post(new DeletePhotosRunnable(this));
    }
}
