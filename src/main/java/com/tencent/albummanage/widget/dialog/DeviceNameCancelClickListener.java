/*
 * Cancel action of the titled device-name dialog: dismisses the InputDialog reached through the
 * initializer's owner without notifying the callback.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

class DeviceNameCancelClickListener implements View.OnClickListener {
    final DeviceNameDialogInitializer owner;

    DeviceNameCancelClickListener(DeviceNameDialogInitializer owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.owner.dialog.dismiss();
    }
}
