package com.tencent.albummanage.module.setting;

import android.content.Context;
import android.view.View;

import com.tencent.albummanage.widget.dialog.EditDeviceNameDialog;

/**
 * Opens the name dialog prefilled with the current label. Does nothing if the weakly held context
 * has been collected.
 */
class DeviceNameClickListener implements View.OnClickListener {
    final SettingMainFragment fragment;

    DeviceNameClickListener(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = (Context) this.fragment.contextRef.get();
        if (context != null) {
            EditDeviceNameDialog editDevice = new EditDeviceNameDialog(context, this.fragment.deviceNameText.getText().toString());
            editDevice.setOnConfirmListener(new DeviceNameSaveCallback(this));
            editDevice.show();
        }
    }
}
