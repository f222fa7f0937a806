/*
 * Applies a mark change once the action completes: it updates the photos' marks with markFlag,
 * resets the activity view and posts a photolist event. Start and error do nothing, so after an
 * error the view state is not reset.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.business.photo.PhotoListDataHelper;
import com.tencent.albummanage.widget.action.ActionCallback;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class MarkPhotosCallback implements ActionCallback {
    final AlbumPhotoListActivity activity;
    final List markedPhotos;
    final int markFlag;

    MarkPhotosCallback(AlbumPhotoListActivity activity, List markedPhotos, int markFlag) {
        this.activity = activity;
        this.markedPhotos = markedPhotos;
        this.markFlag = markFlag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(List result) {
        // The marks are written before the photolist event is posted.
        PhotoListDataHelper.updateMarkPhotos(markedPhotos, markFlag);

        activity.resetViewState();
        EventBus.instance.post(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);
    }

    @Override
    public void onError(String message) {
    }
}
