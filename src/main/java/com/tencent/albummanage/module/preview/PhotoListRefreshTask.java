/*
 * Refreshes photo-list data after a viewer change, choosing the action by the type of the activity
 * held by the given GalleryViewer. A MainActivity on its PHOTO tab calls notifyDataChange, on its
 * FAVORITE tab reloads from the database, and on other tabs does nothing. An
 * AlbumPhotoListActivity gets the album-list event 8193 and then notifyDataChange. Any other
 * activity gets no refresh.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.business.data.PhotoListDataManager;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

class PhotoListRefreshTask implements Runnable{
    final GalleryViewer viewer;
    PhotoListRefreshTask(GalleryViewer viewer){
        this.viewer = viewer;
    }
    @Override
    public void run() {
        if(viewer.activity instanceof MainActivity){
            MainActivity.MainTab tabType = ((MainActivity)viewer.activity).getCurrentTab();
            switch (tabType) {
            case PHOTO:
                PhotoListDataManager.notifyDataChange();
                break;
            case FAVORITE:
                PhotoListDataManager.updateDataFromDataBase();
                break;
            }
        }else if(viewer.activity instanceof AlbumPhotoListActivity){
            EventBus.instance.post(new NamedEvent("albumphotolist"), 8193, Event.EventRank.NORMAL);
            PhotoListDataManager.notifyDataChange();
        }
    }
}
