/*
 * Runs on the UI thread after encryption succeeds: it shows a toast and, when the panel was opened
 * with detail info and the gallery viewer exists and is visible, asks that viewer to drop the
 * now-encrypted local item.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.ToastUtil;

class EncryptSuccessRunnable implements Runnable {
    final EncryptCallback parent;

    EncryptSuccessRunnable(EncryptCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtil.show(parent.panel.activity, "已添加到加密相册");

        //加密了自己的照片，并且打开了详细界面,要刷新详情
        if (parent.panel.showDetailInfo) {
            if ( null != GalleryViewer.getInstance() && GalleryViewer.getInstance().getViewerVisibility() == View.VISIBLE ) {
                GalleryViewer.getInstance().requestDeleteLocalPhotoItem();
            }
        }
    }
}
