/*
 * Wraps an InputDialog for editing a device name. The constructor picks the initializer:
 * DeviceNameDialogInitializer when a title is given, otherwise RenameDialogInitializer. The
 * InputDialog runs it in onCreate, the first time it is shown, to fill the views and wire the
 * listeners. show() then asks ShowKeyboardHandler to toggle the soft keyboard. The OK listeners
 * call the callback without a null check, so setListener must be called before the user can press
 * OK.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;
import android.os.Handler;

import com.tencent.albummanage.R;

/**
 * 设备别名编辑Dialog
 *
 */
public class DeviceNameDialog {

    private final int layoutId = R.layout.widget_setting_change_device_name;
    private final int themeId = R.style.common_dialog;
    private final int flags = 1;
    private final int maxNameLength = 25;
    private final String tooLongMessage = "您输入的设备名称太长了";
    DeviceNameCallback listener;
    private InputDialogInitializer dialogInitializer;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object, and that thread must have one.
     */
    private Handler handler = new ShowKeyboardHandler(this);
    InputDialog dialog;
    Context context;

    public DeviceNameDialog(Context context, String deviceName) {
        this.context = context;
        setupEditor(deviceName);
    }

    public DeviceNameDialog(Context context, String deviceName, String title) {
        this.context = context;
        setupEditor(deviceName, title);
    }

    /**
     * 设置结果回调
     *
     * @param listener
     */
    public void setListener(DeviceNameCallback listener) {
        this.listener = listener;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        this.dialog.show();
        // Queued rather than called directly, so the keyboard toggle runs after show() returns and
        // the current message finishes.
        this.handler.sendEmptyMessage(1);
    }

    /**
     * 带标题
     *
     * @param name
     * @param dialogTitle
     */
    private void setupEditor(String name, String dialogTitle) {
        this.dialogInitializer = new DeviceNameDialogInitializer(this,
                dialogTitle, name);
        dialog = new InputDialog(
                this.context, R.layout.widget_setting_change_device_name,
                R.style.common_dialog);
        // Set before show so that InputDialog.onCreate, which runs once, finds the initializer.
        dialog.setCreateListener(dialogInitializer);
    }

    /**
     * 编辑Device名称
     *
     * @param name
     */
    private void setupEditor(String name) {
        this.dialogInitializer = new RenameDialogInitializer(this, name);
        dialog = new InputDialog(
                this.context, R.layout.widget_setting_change_device_name,
                R.style.common_dialog);
        dialog.setCreateListener(dialogInitializer);
    }
}
