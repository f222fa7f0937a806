/*
 * Takes the name submitted in the device-name dialog and, through the listener that created it,
 * saves it in settings and then shows it in the fragment's label.
 */
package com.tencent.albummanage.module.setting;

import com.tencent.albummanage.widget.dialog.DeviceNameCallback;

class DeviceNameSaveCallback implements DeviceNameCallback {
    final DeviceNameClickListener clickListener;

    DeviceNameSaveCallback(DeviceNameClickListener deviceNameClickListener) {
        this.clickListener = deviceNameClickListener;
    }

    @Override
    public void onNameSubmitted(String name) {
        this.clickListener.fragment.saveDeviceName(name);
        this.clickListener.fragment.deviceNameText.setText(name);
    }
}
