/*
 * Opens a device-name edit dialog prefilled with the label's current text. The dialog's save
 * callback gets this listener and reaches the fragment through it.
 */
package com.tencent.albummanage.module.setting;

import android.content.Context;
import android.view.View;

import com.tencent.albummanage.widget.dialog.DeviceNameDialog;

class DeviceNameClickListener implements View.OnClickListener {
    final SettingMainFragment fragment;

    DeviceNameClickListener(SettingMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = (Context) this.fragment.contextRef.get();
        // The fragment holds its context only weakly, so once that context is gone no dialog
        // opens.
        if (context != null) {
            DeviceNameDialog editDevice = new DeviceNameDialog(context, this.fragment.deviceNameText.getText().toString());
            editDevice.setListener(new DeviceNameSaveCallback(this));
            editDevice.show();
        }
    }
}
