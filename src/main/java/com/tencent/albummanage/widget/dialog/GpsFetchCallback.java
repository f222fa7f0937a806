/*
 * Receives the result of a GPS lookup for a photo shown in the EXIF detail panel. On success it
 * takes the first returned photo's location and stores it both in the shared one-element array and
 * on the shown photo. It then updates the panel on the UI thread, saves the locations through the
 * data provider and posts a photolist event. A failure is only logged.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.TextUtils;

import com.tencent.albummanage.business.database.IGPSFetcher;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

class GpsFetchCallback implements IGPSFetcher {
    final ExifDetailPanel panel;
    final String[] locations;
    final Photo photo;

    GpsFetchCallback(ExifDetailPanel panel, String[] locations, Photo photo) {
        this.panel = panel;
        this.locations = locations;
        this.photo = photo;
    }

    @Override
    public void done(List photos) {
        // A null or empty result ends the callback with nothing changed, and so does a blank
        // location below.
        if (photos == null || photos.isEmpty()) return;
        // The locations array is also read at index 0 by SetGpsTextRunnable, which sets the
        // panel's location text.
        locations[0] = ((Photo) photos.get(0)).getLocation();
        if (TextUtils.isEmpty(locations[0])) return;
        photo.setLocation(locations[0]);
        // View updates go through runOnUiThread because views must be changed on the UI thread.
        panel.activity.runOnUiThread(new SetGpsTextRunnable(this));
        DataProvider.getInstance().updatePhotoLocationValues(photos);
        EventBus.instance.post(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);
    }

    @Override
    public void fail(List photos) {
        Logger.error("ExifDetailPanel", "fetchGPSData fail");
    }
}
