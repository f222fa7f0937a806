/*
 * Handles page-load failures for ActivityUser. It stops, clears and hides the WebView, then shows
 * the activity's network error view and a long toast asking the user to check the network.
 */
package com.tencent.albummanage.module.page;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.albummanage.util.Logger;

class UserWebViewClient extends WebViewClient {
    final ActivityUser activity;

    UserWebViewClient(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Logs the activity's own url rather than failingUrl, cut at '?' so the query with the
        // login key stays out of the log.
        Logger.e("ActivityUser", "WebView received error: " + activity.url.substring(0, activity.url.indexOf('?')));
        view.stopLoading();
        view.removeAllViews();
        view.setVisibility(View.GONE);
        activity.networkErrorView.setVisibility(View.VISIBLE);
        Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络！", Toast.LENGTH_LONG).show();
    }
}
