package com.tencent.albummanage.widget.dialog;

import android.view.View;

class SetGpsTextRunnable implements Runnable {
    final GpsFetchCallback host;

    SetGpsTextRunnable(GpsFetchCallback callback) {
        host = callback;
    }

    @Override
    public void run() {
        host.panel.locationText.setText(host.panel.cleanLocation(host.locations[0]));
        // The details row appears only after its text is set.
        host.panel.lbsDetailContainer.setVisibility(View.VISIBLE);
    }
}
