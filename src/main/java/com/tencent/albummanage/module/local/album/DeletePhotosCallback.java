/*
 * Handles deletion results on the album screen. Confirmation does nothing. On success it refreshes
 * the list, updates the albums, returns to the default view, notifies the activity and posts a
 * photolist event. On failure it returns to the default view and shows a toast.
 */
package com.tencent.albummanage.module.local.album;

import android.widget.Toast;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.widget.dialog.DeleteCallback;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class DeletePhotosCallback implements DeleteCallback {
    final AlbumPhotoListActivity activity;

    DeletePhotosCallback(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(List selectedPhotos, List photosToDelete) {

    }

    @Override
    public void onPhotosDeleted(List deletedPhotos) {
        activity.updateAlbumPhotoListView(null);
        activity.updateAlbums(deletedPhotos);
        activity.setViewState(IImageList.ViewState.Default);
        activity.onPhotosDeleted(deletedPhotos);
        // Posts code 4104 on the photolist named event so that other subscribers can react to the
        // deletion.
        EventBus.instance.post(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);

        // In encrypted albums the delete action is also reported as an encrypted-album event.
        if (activity.isEncrypt) {
            CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_DELETE);
        }

    }

    @Override
    public void onMessage(String message) {
        activity.setViewState(IImageList.ViewState.Default);
        Toast.makeText(activity, "删除照片失败!", Toast.LENGTH_LONG).show();
    }
}
