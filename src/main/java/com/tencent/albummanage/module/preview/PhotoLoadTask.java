/*
 * Background task that fills owner.currentPhoto by asking DataProvider for the photo at its uri.
 * The lookup runs only when no photo is set yet and the viewer is visible. Any exception is
 * logged, and the task always returns null.
 */
package com.tencent.albummanage.module.preview;

import android.net.Uri;
import android.view.View;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.thread.AsyncTask;

class PhotoLoadTask extends AsyncTask {
    final GalleryViewer owner;
    final Uri uri;

    PhotoLoadTask(GalleryViewer owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The photo is chosen by the uri field, not by the params passed in.
        return loadPhotoInViewer((Uri[]) params);
    }

    protected Boolean loadPhotoInViewer(Uri... params) {
        try {
            if (owner.currentPhoto == null) {
                if (GalleryViewer.instance.getViewerVisibility() == View.VISIBLE) {
                    owner.currentPhoto = DataProvider.getInstance().getPhotoByUri(uri.toString());
                }
            }
        } catch (Exception e) {
            Logger.error("GalleryViewer", "getPhotoInViewerAsync failed，stack trace:" + e);
        }
        return null;
    }

}
