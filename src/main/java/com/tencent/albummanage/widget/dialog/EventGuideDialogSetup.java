/*
 * Attaches click handlers to the event guide dialog after it is created: close only dismisses it,
 * and "click here" dismisses it and posts a photolist event. Either view may be absent from the
 * layout, so each is null-checked.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

import com.tencent.albummanage.R;

final class EventGuideDialogSetup implements InputDialogInitializer {
    @Override
    public void onDialogCreated(InputDialog dialog) {
        View btnClose = dialog.findViewById(R.id.btn_close);
        View clickHere = dialog.findViewById(R.id.click_here);
        if (btnClose != null) {
            btnClose.setOnClickListener(new CloseClickListener(this, dialog));
        }
        if (clickHere != null) {
            clickHere.setOnClickListener(new ClickHereListener(this, dialog));
        }
    }
}
