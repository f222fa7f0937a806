/*
 * Handles the viewer's delete button. It first cancels any pending upload of the current photo by
 * URI, then deletes by media type: cloud photos through deleteCloudPhotoItem and all others
 * through deletePhotoItem. It files a usage report for every cloud delete, and for a local delete
 * only when the viewer is in encrypted mode.
 */
package com.tencent.albummanage.module.preview;

import android.view.View;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;

class DeleteClickListener implements View.OnClickListener {
        final GalleryViewer viewer;

        DeleteClickListener(GalleryViewer viewer) {
            this.viewer = viewer;
        }

        @Override
        public void onClick(View view) {
            Photo currentPhoto = viewer.getCurrentPhoto();
            if (currentPhoto != null) {
                // The cancel is skipped when no photo is current, but the delete below still runs
                // by media type.
                UploadManager.getInstance().cancel(currentPhoto.getUri());
            }

            if (viewer.mediaType == PhotosEntity.Type.PHOTO_CLOUD) {
                viewer.deleteCloudPhotoItem();//删除cloud照片
                CompassReport.report(ReportConfig.ACTION_CLOUD, ReportConfig.SUBACTION_CLOUD_DELETE,
                        ReportConfig.RESERVES_CLOUD_DELETE);
            } else {
                viewer.deletePhotoItem();//删除手机照片
                if (viewer.isEncrypted) {
                    CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_DELETE);
                }
            }
        }
    }
