/*
 * Receives the asynchronous encryption result for a panel: success and partial completion are
 * moved onto the UI thread as runnables, while failure shows a toast directly.
 */
package com.tencent.albummanage.widget.dialog;

import com.tencent.albummanage.business.encrypt.IAsyncEncryptCallback;
import com.tencent.albummanage.util.ToastUtil;

class EncryptCallback implements IAsyncEncryptCallback {
    final SharePanel panel;

    EncryptCallback(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess() {
        panel.activity.runOnUiThread(new EncryptSuccessRunnable(this));
    }

    @Override
    public void onFail() {
        ToastUtil.show(panel.activity, "照片加密失败");
    }

    @Override
    public void onPartComplete(final int successCount, final int videoCount, final int hugeCount) {
        panel.activity.runOnUiThread(new EncryptResultRunnable(this, videoCount, hugeCount));
    }
}
