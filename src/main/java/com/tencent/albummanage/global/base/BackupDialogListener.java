/*
 * When the alert dialog is clicked, this posts event code 20599 on the "backup" key through
 * EventCenter, with normal rank and no payload; the activity it holds is not used.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.widget.dialog.AlertDialogListener;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventKey;
import com.tencent.component.utils.eventoriginal.center.EventCenter;

class BackupDialogListener implements AlertDialogListener {
    final BusinessBaseActivity activity;

    BackupDialogListener(BusinessBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        EventCenter.sendEvent(new EventKey("backup"), 20599, Event.EventRank.NORMAL, null);
    }
}
