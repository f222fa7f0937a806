/*
 * Passes results of photo-list and delete requests to CloudPhotoListActivity on this handler's
 * looper thread. Worker callbacks send these results as messages: the what code picks the activity
 * method and obj carries its argument.
 */
package com.tencent.albummanage.module.cloud.album;

import android.os.Handler;
import android.os.Message;

import com.tencent.albummanage.model.entity.CloudPhoto;

import java.util.ArrayList;
import java.util.List;

class CloudPhotoHandler extends Handler {

    final CloudPhotoListActivity activity;

    CloudPhotoHandler(final CloudPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Codes 1 to 3 come from PhotoListCallback and codes 4 and 5 from DeletePhotoCallback; any
        // other code is ignored.
        switch (msg.what) {
            case 1:
                activity.onGetPhotoListSuccess((List<CloudPhoto>) msg.obj, false);
                break;
            case 2:
                activity.onGetPhotoListSuccess((List<CloudPhoto>) msg.obj, true);
                break;
            case 3:
                activity.onGetPhotoListFail((int) msg.obj);
                break;
            case 4:
                activity.removeDeletedPhotos((ArrayList<String>) msg.obj);
                break;
            case 5:
                activity.onDeletePhotoFail((int) msg.obj);
                break;
            default:
                break;
        }
    }
}
