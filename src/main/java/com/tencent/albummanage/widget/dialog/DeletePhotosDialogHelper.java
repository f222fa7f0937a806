/*
 * Builds and shows the delete confirmation dialog from the current selection held by
 * SelectionManager. The selected photos and URIs are copied into new lists that the confirm
 * listener keeps. The confirm button's label counts them by media type. Deletion itself and the
 * callback calls happen in DeleteConfirmClickListener and DeleteResultListener.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.widget.imageitem.SelectionManager;
import com.tencent.component.cache.image.ImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除提示框
 *
 */
public class DeletePhotosDialogHelper {

    Context context;
    DeleteCallback callback;

    public DeletePhotosDialogHelper(Context context, DeleteCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void showDeleteDialog() {
        ArrayList uploadingItems = new ArrayList();
        List photos = new ArrayList();

        // New lists are filled here, so the listeners work on this snapshot even if the selection
        // changes while the dialog is open.
        photos.addAll(SelectionManager.getInstance().getSelectedPhotos());
        uploadingItems.addAll(SelectionManager.getInstance().getSelectedUris());

        int videoCount = 0;
        for (Photo photo : (List<Photo>) photos) {
            videoCount += photo.isVideo() ? 1 : 0;
        }

        // e.g. 3 videos out of 3 items gives "3个视频", 2 videos out of 5 gives "5项", 0 out of 4
        // gives "4张照片"; an empty selection has 0 == 0 and gets "0个视频".
        String item = videoCount == photos.size() ?
                photos.size() + "个视频" :
                videoCount > 0 ? photos.size() + "项" : photos.size() + "张照片";

        final SimpleDialog dialog = SimpleDialog.create(context);

        SimpleDialogButton[] buttons = new SimpleDialogButton[]{
                new SimpleDialogButton("confirm", "删除" + item,
                        new DeleteConfirmClickListener(this, uploadingItems, photos), true)
                ,
                new SimpleDialogButton("cancel", "取消", new DeleteCancelClickListener(this,
                        dialog), false)
        };
        dialog.addButtons(buttons);
        // Any error while showing, including OutOfMemoryError, clears the image memory cache and
        // leaves the dialog unshown; nothing is rethrown or retried.
        try {
            dialog.show();
        } catch (OutOfMemoryError e) {
            ImageCache.getInstance(
                    BusinessBaseApplication.getAppContext()).clearMemory();
        } catch (Throwable e) {
            ImageCache.getInstance(
                    BusinessBaseApplication.getAppContext()).clearMemory();
        }
    }

}
