/*
 * Closes the owning ActivityUser when its back button is clicked, which leads to its onDestroy.
 */
package com.tencent.albummanage.module.page;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ActivityUser activity;

    BackButtonListener(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
