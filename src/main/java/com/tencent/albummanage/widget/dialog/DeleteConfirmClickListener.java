/*
 * Confirm action of the delete dialog. It cancels pending uploads for the selected URIs, tells the
 * callback what was confirmed, then starts a DeleteAction on the selected photos. The action's
 * results come back through DeleteResultListener.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.tencent.albummanage.business.backup.UploadManager;
import com.tencent.albummanage.widget.action.DeleteAction;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmClickListener implements View.OnClickListener {

    final DeletePhotosDialogHelper helper;
    final ArrayList uploadingItems;
    final List photos;

    DeleteConfirmClickListener(DeletePhotosDialogHelper helper, ArrayList uploadingItems, List
            photos) {
        this.helper = helper;
        this.uploadingItems = uploadingItems;
        this.photos = photos;
    }

    @Override
    public void onClick(View v) {
        UploadManager.getInstance().cancel(uploadingItems);
        if (null != helper.callback) {
            helper.callback.onConfirmed(uploadingItems, photos);
        }
        // helper.context must be an Activity, or this cast throws ClassCastException; the task
        // starts only after the callback has returned.
        new DeleteAction((Activity) helper.context, new DeleteResultListener(this)).runTask
                (photos).execute();
    }
}
