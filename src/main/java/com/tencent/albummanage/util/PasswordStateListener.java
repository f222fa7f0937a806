package com.tencent.albummanage.util;

/**
 * 处理密码view的状态回调Interface
 */
public interface PasswordStateListener {

    /**
     * 验证/保存密码以后的处理
     */
    public void onFinish();

    /**
     * 点击取消/返回按钮以后的处理
     */
    public void onCancel();
}
