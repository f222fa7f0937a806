/*
 * Reports the end of an asynchronous decrypt with a toast. On success it also sends what 1 to the
 * viewer's UI handler and asks the viewer to refresh, passing an empty first argument and the
 * given list; failure only shows the toast.
 */
package com.tencent.albummanage.module.preview;

import com.tencent.albummanage.business.encrypt.IAsyncDecryptCallback;
import com.tencent.albummanage.util.ToastUtil;

import java.util.List;

class DecryptCallback implements IAsyncDecryptCallback {
    final GalleryViewer viewer;
    final List list;

    DecryptCallback(GalleryViewer viewer, List list) {
        this.viewer = viewer;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(viewer.activity, "解密完成");
        viewer.uiHandler.sendEmptyMessage(1);
        viewer.notifyUIUpdate("", list);
    }

    @Override
    public void onFail() {
        ToastUtil.show(viewer.activity, "解密失败");
    }
}
