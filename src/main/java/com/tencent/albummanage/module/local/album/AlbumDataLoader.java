/*
 * Loads the photo groups for the album the activity shows and posts them to the UI thread inside
 * an AlbumDataApplier. For encrypted albums it refreshes the encrypted photo list and splits it
 * with DataSortor; for other albums AlbumHelper loads the groups from activity.albumPath.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.album.EncryptAlbumHelper;
import com.tencent.albummanage.business.photo.DataSortor;
import com.tencent.albummanage.model.entity.PhotosEntity;

import java.util.ArrayList;
import java.util.List;

class AlbumDataLoader implements Runnable {
    final AlbumPhotoListActivity activity;

    AlbumDataLoader(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList listEntities = null;
        if (activity.isEncrypt) {
            EncryptAlbumHelper.updateEncryptPhotoList();
            List encryptPhotoList = EncryptAlbumHelper.getEncryptPhotoList(null);
            // The photos are wrapped as a photo-list entity and retyped as an album before
            // splitting; the cast below requires getSplitData to return an ArrayList.
            PhotosEntity entity = new PhotosEntity(encryptPhotoList, PhotosEntity.Type.PHOTO_LIST);
            entity.setType(PhotosEntity.Type.ALBUM);
            listEntities = (ArrayList) DataSortor.getSplitData(entity, true);
        } else {
            listEntities = AlbumHelper.getAlbumPhotosEntities(activity, activity.albumPath);
        }
        activity.runOnUiThread(new AlbumDataApplier(this, listEntities));
    }
}
