package com.tencent.albummanage.widget.dialog;

/**
 * 设备别名修改回调
 */
public interface DeviceNameCallback {

    /**
     * 名称提交
     *
     * @param name
     */
    void onNameSubmitted(String name);
}
