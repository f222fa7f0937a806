/*
 * Reports the result of a private-album decrypt-and-move as a toast on the panel's activity. Both
 * outcomes only show text.
 */
package com.tencent.albummanage.widget.dialog.album;

import com.tencent.albummanage.business.encrypt.IAsyncDecryptCallback;
import com.tencent.albummanage.util.ToastUtil;

/**
 * 私密相册照片解密并移动到目标相册后的提示。
 */
class DecryptResultHandler implements IAsyncDecryptCallback {
	final MovePanel panel;

	DecryptResultHandler(MovePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(panel.activity, "已移出私密相册");
	}

	@Override
	public void onFail() {
		ToastUtil.show(panel.activity, "移动照片失败!");
	}
}
