/*
 * Shows the signed-in user's web page in a WebView. onCreate looks up the active account's
 * LoginUserSig. If one exists, it builds an https address carrying the login type, encoded key,
 * openid, uid, QUA and an optional tab. If not, it falls back to a bare address with logintype 0.
 * It then wires the back button, the error-handling client and, in the debug environment, a test
 * button and debug chrome client, and loads the address. UserWebViewClient reads the package-level
 * url and networkErrorView fields, and onDestroy tears the WebView down before ending the process.
 */
package com.tencent.albummanage.module.page;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.logic.LoginUserSig;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.account.login.AccountQuery;
import com.tencent.wnshelper.Config;

public class ActivityUser extends Activity {
    WebView webView;

    String url;

    protected RelativeLayout backButton;

    protected RelativeLayout networkErrorView;

    protected Button runTestButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_user);

        // A missing extra gives 0, which leaves the tab parameter off the address.
        int tab = getIntent().getIntExtra("tab", 0);

        AccountQuery accountQuery = new AccountQuery();
        accountQuery.accountId = AlbumLoginManager.getAccountManager().getActiveAccountId();
        accountQuery.accountClass = LoginUserSig.class.getName();
        LoginUserSig loginUserSig = (LoginUserSig) AlbumLoginManager.getLoginManager().get(accountQuery);

        if(loginUserSig != null) {
            // Login type 1 is sent as "2" and every other value as "1", so getLoginType() of 1
            // yields logintype=2.
            String login_type = (loginUserSig.getLoginType() == 1) ? "2" : "1";

            // The A2 and OpenID bytes are turned into strings with the platform charset, then
            // percent-encoded so they can sit inside the query.
            String access_token = Uri.encode(new String(loginUserSig.getA2()));
            String openid = Uri.encode(new String(loginUserSig.getOpenID()));
            String uid = AlbumLoginManager.getInstance().getCurrentUid();
            String qua = Config.getQUA();
            // Only a non-zero tab adds a parameter; for example, tab 3 appends "&tab=3".
            url = "https://album.example/activity/user?logintype=" + login_type + "&openkey=" + access_token
                    + "&openid=" + openid + "&uid=" + uid
                    + "&qua=" + qua
                    + ((tab == 0) ? "" : "&tab=" + tab);
        }
        else
            url = "http://album.example/activity/user?logintype=" + 0;

        // The query carries the login key, so only the address part is logged
        Logger.e("ActivityUser", "loadUrl: " + url.substring(0, url.indexOf('?')));

        backButton = (RelativeLayout) findViewById(R.id.activity_back_button);
        networkErrorView = (RelativeLayout) findViewById(R.id.activity_user_network_error);

        webView = (WebView) findViewById(R.id.activity_user_webview);
        // Page script runs because JavaScript is on, so the bridge objects removed below are taken
        // away from that script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new UserWebViewClient(this));
        // removeJavascriptInterface only exists from API level 11, hence the version guard on this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        backButton.setOnClickListener(new BackButtonListener(this));
        webView.loadUrl(url);
        // The debug check uses the filter Config class, not the wnshelper Config that supplied the
        // QUA.
        if(com.tencent.albummanage.business.filter.Config.isDebugEnv()){
            runTestButton = (Button)findViewById(R.id.run_test_button);
            runTestButton.setVisibility(View.VISIBLE);
            runTestButton.setOnClickListener(new TestButtonListener(this));
            // This replaces the plain WebChromeClient set earlier, so only debug runs get the
            // DebugChromeClient.
            webView.setWebChromeClient(new DebugChromeClient(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!= null) {
            webView.removeAllViews();
            webView.destroy();
        }
        // Runs after the WebView is destroyed and ends the whole process, not just this activity.
        System.exit(0);
    }
}
