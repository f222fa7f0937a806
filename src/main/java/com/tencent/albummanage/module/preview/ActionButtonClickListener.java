/*
 * Routes a click on the activity's action button to one of two delete paths, chosen by the
 * activity's photo type: cloud photos go to deleteCloudPhoto, and every other type goes to
 * deleteCurrentPhoto.
 */
package com.tencent.albummanage.module.preview;

import android.view.View;

import com.tencent.albummanage.model.entity.PhotosEntity;

class ActionButtonClickListener implements View.OnClickListener {
        final ImageViewerActivity activity;

        ActionButtonClickListener(ImageViewerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Only PHOTO_CLOUD takes the cloud path; any other type value falls through to the
            // local delete.
            if (activity.photosType == PhotosEntity.Type.PHOTO_CLOUD) {
                activity.deleteCloudPhoto();//删除cloud照片
            } else {
                activity.deleteCurrentPhoto();//删除手机照片
            }
        }
    }
