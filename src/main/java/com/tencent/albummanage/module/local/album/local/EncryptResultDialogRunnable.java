/*
 * Shows the notice for a partly completed encryption: a success line, plus a clause when videos
 * were among the photos and a paragraph when external-card files were.
 */
package com.tencent.albummanage.module.local.album.local;

import android.text.SpannableStringBuilder;

import com.tencent.albummanage.widget.dialog.CustomAlertDialog;

class EncryptResultDialogRunnable implements Runnable {



    final EncryptCallback callback;

    final int unsupportedVideoCount;

    final int sdCardCount;

    EncryptResultDialogRunnable(EncryptCallback callback, int unsupportedVideoCount, int sdCardCount) {
        this.callback = callback;
        this.unsupportedVideoCount = unsupportedVideoCount;
        this.sdCardCount = sdCardCount;
    }

    @Override
    public void run() {
        StringBuilder description = new StringBuilder();
        // 视频不支持加密
        description.append("您的照片已加密成功");
        // Each extra part is added only when its count is positive; with both counts zero, only
        // the success sentence is shown.
        if (unsupportedVideoCount > 0) {
            description.append(",但暂不支持视频加密");
        }
        // 外置存储信息
        if (sdCardCount > 0) {
            description.append("\n\n").append("Android4.4以上系统，不支持第三方应用修改外置内存卡文件。为了您的隐私安全，建议您在系统自带相册删除外置内存卡里已加密照片");
        }
        // The dialog uses the fragment's weakly held context, read when this runs.
        CustomAlertDialog dialog = new CustomAlertDialog(callback.fragment.contextRef.get());

        dialog.setTexts(new SpannableStringBuilder("特别说明"), new SpannableStringBuilder(description.toString()), new SpannableStringBuilder("我知道了"));
        dialog.setCancelOnTouchOutside(true);
        dialog.setCloseButtonVisible(true);
        // Cancelling the dialog runs DismissDialogListener, which hides this same dialog.
        dialog.setListener(new DismissDialogListener(this, dialog));

        dialog.show();
    }
}
