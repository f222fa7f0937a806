/*
 * Builds and shows the result dialog after a partial encryption, composing its message from the
 * video and oversized counts.
 */
package com.tencent.albummanage.widget.dialog;

import android.text.SpannableStringBuilder;

class EncryptResultRunnable implements Runnable {
    final EncryptCallback parent;
    final int videoCount;
    final int exceedCount;

    EncryptResultRunnable(EncryptCallback parent, int count, int exceedCount) {
        this.parent = parent;
        videoCount = count;
        this.exceedCount = exceedCount;
    }

    @Override
    public void run() {
        // The message grows by condition: with 2 videos and 0 oversized items it is the success
        // sentence plus the video note, and a positive oversized count appends the
        // external-storage note after a blank line.
        StringBuilder builder = new StringBuilder();
        builder.append("您的照片已加密成功");
        if ( videoCount > 0 ) {
            builder.append(",但暂不支持视频加密");
        }
        if ( exceedCount > 0 ) {
            builder.append("\n\nAndroid4.4以上系统，不支持第三方应用修改外置内存卡文件。为了您的隐私安全，建议您在系统自带相册删除外置内存卡里已加密照片");
        }

        CustomAlertDialog dialog = new CustomAlertDialog(parent.panel.activity);
        dialog.setTexts(new SpannableStringBuilder("特别说明"), new SpannableStringBuilder(builder.toString()), new SpannableStringBuilder("我知道了"));
        dialog.setCancelOnTouchOutside(true);
        dialog.setCloseButtonVisible(true);
        dialog.setListener(new ResultDismissListener(this, dialog));
        dialog.show();
    }
}
