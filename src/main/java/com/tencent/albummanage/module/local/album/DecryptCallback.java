/*
 * Reports decryption results. On success it shows a toast and posts a RefreshAfterDecryptRunnable
 * to the UI thread; on failure it only logs and shows a toast, so the view state and the list stay
 * as they are.
 */
package com.tencent.albummanage.module.local.album;

import com.tencent.albummanage.business.encrypt.IAsyncDecryptCallback;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ToastUtil;

class DecryptCallback implements IAsyncDecryptCallback {
    final AlbumPhotoListActivity activity;

    DecryptCallback(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger.debug("AlbumPhotoListActivity", "decrypt photo back success");
        ToastUtil.show(activity, "解密完成");
        activity.runOnUiThread(new RefreshAfterDecryptRunnable(this));
    }

    @Override
    public void onFail() {
        Logger.debug("AlbumPhotoListActivity", "decrypt photo back failed");
        ToastUtil.show(activity, "解密失败");

    }

}
