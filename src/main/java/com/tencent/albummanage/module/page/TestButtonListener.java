package com.tencent.albummanage.module.page;

import android.view.View;

/**
 * Debug builds: loads the user page again, so a change on the page can be tried at once.
 */
class TestButtonListener implements View.OnClickListener {
    final ActivityUser activity;

    TestButtonListener(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.networkErrorView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(activity.url);
    }
}
