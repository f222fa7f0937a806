/*
 * Receives the server address typed into a dialog. If the dialog was opened from the
 * radio_wns_set_btn button, the address is stored with setServer; from any other view, it is
 * stored with setCusServer.
 */
package com.tencent.albummanage.module.setting;

import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.dialog.DeviceNameCallback;

class ServerInputDialogListener implements DeviceNameCallback {
    final AboutActivity activity;
    final View view;

    ServerInputDialogListener(AboutActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onNameSubmitted(String server) {
        if(this.view.getId() == R.id.radio_wns_set_btn) {
            AboutActivity.setServer(server);
        } else {
            AboutActivity.setCusServer(server);
        }

    }
}
