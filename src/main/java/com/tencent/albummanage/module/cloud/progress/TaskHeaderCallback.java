/*
 * Receives the header's cancel-all, resume-all and icon clicks from TaskHeaderAdapter.
 */
package com.tencent.albummanage.module.cloud.progress;

public interface TaskHeaderCallback {

	/**
	 * Headbar上操作按钮点击事件
	 */
	public void onCancelAll();

	public void onResumeAll();

	public void onIconClick(); // 图标点击事件

}
