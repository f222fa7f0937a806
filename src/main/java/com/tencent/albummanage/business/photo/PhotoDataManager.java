/*
 * Fills the inherited DataTable with Photo entries keyed by URI: with every photo at init, or with
 * the photos found for a list of selected URIs.
 */
package com.tencent.albummanage.business.photo;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.widget.table.DataTable;

import java.util.List;

public class PhotoDataManager extends DataTable {
    public void init() {
        attach(DataProvider.getInstance().getAllPhotos());
    }

    public void attach(List<Photo> photos) {
        for (Photo photo : photos) {
            set(photo.getUri(), photo);
        }
    }

    public void loadData(List<String> selectedPhotos) {

        // The raw Iterable cast passes the URI list through unchanged.
        List<Photo> photos = DataProvider.getInstance().getPhotoListByUris((Iterable) selectedPhotos);
        attach(photos);

    }
}
