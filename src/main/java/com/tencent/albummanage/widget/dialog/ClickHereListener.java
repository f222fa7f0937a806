/*
 * Click handler for the event guide's "click here" view. It dismisses the guide dialog first, then
 * posts event code 4114 with the photolist named event at core rank.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.NamedEvent;

class ClickHereListener implements View.OnClickListener {
    final EventGuideDialogSetup owner;
    final InputDialog dialog;

    ClickHereListener(EventGuideDialogSetup init, InputDialog dlg) {
        owner = init;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventBus.instance.post(new NamedEvent("photolist"), 4114, Event.EventRank.CORE);
    }
}
