/*
 * When the backup dialog of an activity is cancelled, a data-less event is posted on the "backup"
 * named channel of the shared EventBus. The stored activity is kept but is not read by cancel.
 */
package com.tencent.albummanage.global.base;

import com.tencent.albummanage.widget.dialog.Cancellable;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

class BackupActivityCallback
        implements Cancellable {

    @Override
    public void cancel() {
        EventBus.instance.postWithData(new NamedEvent("backup"), 20599, Event.EventRank.NORMAL, null);
    }

    final BusinessBaseActivity activity;

    BackupActivityCallback(BusinessBaseActivity activity) {
        this.activity = activity;
    }
}
