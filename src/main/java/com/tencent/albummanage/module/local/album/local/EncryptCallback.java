/*
 * Handles the result of an asynchronous photo encryption. It shows a toast or a result dialog, and
 * every outcome then refreshes the host list and leaves selection mode through finishOnUi.
 */
package com.tencent.albummanage.module.local.album.local;

import android.app.Activity;

import com.tencent.albummanage.business.encrypt.IAsyncEncryptCallback;
import com.tencent.albummanage.util.ToastUtil;

class EncryptCallback implements IAsyncEncryptCallback {



    final SelectPhotoFragment fragment;

    final Activity activity;

    EncryptCallback(SelectPhotoFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Routes the refresh and the fragment removal through runOnUiThread, which runs them at once
     * when already on the UI thread.
     */
    private void finishOnUi() {

        activity.runOnUiThread(new RefreshAfterEncryptRunnable(this));
    }

    @Override
    public void onSuccess() {
        // 全部成功，显示提示
        ToastUtil.show(fragment.contextRef.get(), "已添加到加密相册");
        finishOnUi();
    }

    @Override
    public void onFail() {
        // 全部失败，显示提示
        ToastUtil.show(fragment.contextRef.get(), "添加到加密相册失败");
        finishOnUi();
    }

    /**
     * The result dialog is queued ahead of the refresh, so it runs first on the UI thread.
     */
    @Override
    public void onPartComplete(int totalPhotos, int isVideoCount, int isSdCardCount) {
        // 部分完成，显示提示

        activity.runOnUiThread(new EncryptResultDialogRunnable(this, isVideoCount, isSdCardCount));

        finishOnUi();
    }
}
