/*
 * Saves one photo through DataProvider on a background thread after the adapter's onCoverCreated
 * has set its thumbnail path, then logs the update. Only the photo is saved here; the album's
 * cover change is not.
 */
package com.tencent.albummanage.module.local.album.local;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.thread.AsyncTask;

class UpdateCoverTask extends AsyncTask<String, Integer, Boolean> {

    final LocalAlbumListAdapter adapter;

    final Photo photo;

    UpdateCoverTask(LocalAlbumListAdapter adapter, Photo photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        DataProvider.getInstance().savePhoto(photo);
        Logger.info("AlbumListAdapter2", "updateAlbumWhenCreatedCover");
        return null;
    }
}
