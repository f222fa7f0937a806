/*
 * Tracks a delete action on the gallery viewer: viewerLocked is set on start and cleared on
 * completion or error. On completion it removes the local item and asks DigestUtil to delete
 * encrypted files for the returned photos. It then refreshes the viewer with the current media
 * type name and schedules an album reload 500 ms later.
 */
package com.tencent.albummanage.module.preview;

import android.os.Handler;

import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.widget.action.ActionCallback;

import java.util.List;

class SelectionListener implements ActionCallback {
        final GalleryViewer viewer;

        SelectionListener(GalleryViewer viewer) {
            this.viewer = viewer;
        }

        @Override
        public void onStart() {
            viewer.viewerLocked = true;
        }

        @Override
        public void onComplete(List data) {
            viewer.viewerLocked = false;
            viewer.deleteLocalPhotoItem();
            DigestUtil.deleteEncryptedPhotoFiles(data);
            String mediaCategory = GalleryViewer.instance.getMediaTypeName();
            viewer.notifyUIUpdate(mediaCategory, data);
            // new Handler() binds to the calling thread's Looper, so onComplete must run on a
            // thread that has one.
            new Handler().postDelayed(new ReloadRunnable(this), 500);
        }

        @Override
        public void onError(String error) {
            viewer.viewerLocked = false;
        }

    }
