package com.tencent.albummanage.module.cloud.common;

/**
 * The answer to a confirm dialog.
 */
public interface ConfirmCallback {

    void onConfirm();

    void onCancel();
}
