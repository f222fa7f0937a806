/*
 * Login screen offering QQ and WeChat sign-in. A button tap first checks the network, then starts
 * third-party authorization. The outcome arrives as a broadcast caught by QQAuthReceiver or
 * WeChatAuthReceiver, which are registered in onCreate and unregistered in onDestroy. Those
 * receivers call onQQAuthSucceed, onWeChatAuthSucceed or onOAuthFailed. The success paths pass the
 * credential to AlbumLoginManager.auth with this activity as the callback, and onAuthFinished ends
 * the flow. While a server login is pending, loggingIn and setLoadingState keep the buttons hidden
 * and the spinner shown.
 */
package com.tencent.albummanage.module.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syteria.utils.NetworkUtil;
import com.tencent.albummanage.R;
import com.tencent.albummanage.business.GlobalEventConstants.OAuth;
import com.tencent.albummanage.business.account.authapi.QQAuthAPI;
import com.tencent.albummanage.business.account.authapi.WXAuthAPI;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.module.MainActivity.MainTab;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;
import com.tencent.albummanage.widget.feedback.FeedbackHelper;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.eventoriginal.Event.EventRank;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class LoginActivity extends BusinessBaseActivity implements View.OnClickListener,
        com.tencent.component.account.login.AuthCallback
{
    private LinearLayout wechatButton;
    private LinearLayout qqButton;
    private LinearLayout buttonLayout;
    private ProgressBar progressBar;
    private BackHigherLevelButton backButton;
    
    /**
     * Read from the "next_page_key" extra. A value of 1 makes a successful login post an event
     * carrying MainTab.Cloud.
     */
    private int nextPage = 0;
    /**
     * Set when server authentication starts and cleared on either outcome. onResume checks it so
     * returning to the screen mid-login does not bring the buttons back.
     */
    private boolean loggingIn = false; 
    /**
     * Start of the server login. onAuthFinished reports the elapsed time.
     */
    private long loginStartTime;
    
    /**
     * These receivers are kept as fields so the same instances registered in onCreate can be
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wechatReceiver = new WeChatAuthReceiver(this);
    private final BroadcastReceiver qqReceiver = new QQAuthReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Logger.info("FastLoginActivity", "onCreate");

        setContentView(R.layout.module_fastlogin_acitivity);

        bindViews();
        registerAuthReceivers();
        Intent intent = this.getIntent();
        nextPage = intent.getIntExtra("next_page_key", 0);
    }

    @Override
    public void onResume()
    {
        Logger.info("FastLoginActivity", "onResume");
        super.onResume();
        
        // If start login from qzone, qq auth login automatically when activity onResume
        if (BusinessBaseApplication.Start_For_Qzone 
                && !BusinessBaseApplication.Auto_Auth_QQ_From_Qzone)
        {
            BusinessBaseApplication.Auto_Auth_QQ_From_Qzone = true;
            loginWithQQ();
        }
        else if (!loggingIn) {
            setLoadingState(false);
        }
    }

    @Override
    public void onDestroy()
    {
        Logger.info("FastLoginActivity", "onDestroy");
        unregisterAuthReceivers();
        super.onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode, data);
        Logger.info("FastLoginActivity", "onActivityResult " + resultCode);
    }

    private void bindViews()
    {
        backButton = (BackHigherLevelButton)findViewById(R.id.login_back_button);
        backButton.setOnClickListener(this);
        
        buttonLayout = (LinearLayout)findViewById(R.id.login_button_layout);
        
        wechatButton = (LinearLayout) findViewById(R.id.WeiXinAuthButton);
        wechatButton.setOnClickListener(this);

        qqButton = (LinearLayout) findViewById(R.id.QQAuthButton);
        qqButton.setOnClickListener(this);
        
        progressBar = (ProgressBar)findViewById(R.id.login_progress);
        
        // 没有安装微信的情况从登陆页面隐藏微信登录按钮
        if (!isWeChatInstalled()) {
            wechatButton.setVisibility(View.GONE);
        }

    }

    /*
     * 点击事件
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.QQAuthButton:
                // checkNetworkAvailable has already shown a toast, so nothing is started.
                if (!checkNetworkAvailable()) {
                  Logger.info("FastLoginActivity", "click ! but network is not available !");
                  break;
                }
                Logger.info("FastLoginActivity", "click QQAuthButton");
                loginWithQQ();
                break;
            case R.id.WeiXinAuthButton:
                if (!checkNetworkAvailable()) {
                  Logger.info("FastLoginActivity", "click ! but network is not available !");
                  break;
                }
                Logger.info("FastLoginActivity", "click WeiXinAuthButton");
                loginWithWeChat();
                break;
            case R.id.login_back_button:
                finishLogin();
                break;
            default:
                break;
        }
    }
    
    // loading state
    private void setLoadingState(boolean loading) {
        if (loading) {
            hideLoginButtons();
            // The spinner is shown only if it is not already visible.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            showLoginButtons();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
    
    private void hideLoginButtons() {
        if (null != buttonLayout) {
            buttonLayout.setVisibility(View.GONE);
        }
    }
    
    private void showLoginButtons() {
        if (null != buttonLayout) {
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }
    
    private static boolean isWeChatInstalled()
    {
        // Any exception from the WeChat SDK lookup is logged and counts as not installed.
        boolean installed = false;
        // 检查微信是否已安装
        try
        {
            // 此处可能抛出异常
            WXAuthAPI wxAuth = WXAuthAPI.getInstance(BusinessBaseApplication.getAppContext());
            IWXAPI wxApi = wxAuth.getWXAPI();
            installed = wxApi.isWXAppInstalled();
        }
        catch (Exception e)
        {
            Logger.error("FastLoginActivity", "check is wechat installed error: " + e.getMessage(), e);
        }
        return installed;
    }
    
    private boolean checkNetworkAvailable() {
      if (!NetworkUtil.isNetworkAvailable(this)) {
          ToastUtils.show(this, "网络不可用，请检查网络");
          return false;
      }
      return true;
    }
    
    private void loginWithWeChat()
    {
        if (!isWeChatInstalled())
        {
            Logger.info("FastLoginActivity", "does not install wechat");
            ToastUtils.show(this, "请安装微信！");
        }
        else
        {
            setLoadingState(true);
            
            WXAuthAPI wx = WXAuthAPI.getInstance(this);
            IWXAPI wxApi = wx.getWXAPI();
            SendAuth.Req req = new SendAuth.Req();
            // Requests WeChat's user-info OAuth scope. state is an opaque value sent along with
            // the request.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            // false means the request was not handed to WeChat, so the buttons return. On true,
            // the result arrives later through WeChatAuthReceiver.
            if (wxApi.sendReq(req)) {
                Logger.info("FastLoginActivity", "Auth with Wechat");
            } else {
                setLoadingState(false);
            }
        }
    }

    private void loginWithQQ()
    {
        setLoadingState(true);
        
        // On false the user gets a toast and the buttons return. On true, the result arrives
        // through QQAuthReceiver.
        boolean authSucceed = QQAuthAPI.getInstance().auth(this);
        if(!authSucceed){
            Logger.info("FastLoginActivity", "login exception");
            ToastUtils.show(this, "登录异常");
            setLoadingState(false);
        }else{
            Logger.info("FastLoginActivity", "Auth with QQ");
        }
    }

    private void registerAuthReceivers()
    {
        IntentFilter wxFilter = new IntentFilter(OAuth.ACTION_AUTH_WECHAT_FINISHED);
        // The two receivers listen for different actions, so each broadcast reaches only its own
        // handler.
        registerReceiver(wechatReceiver, wxFilter);
        IntentFilter qqFilter = new IntentFilter(OAuth.ACTION_AUTH_QQ_FINISHED);
        registerReceiver(qqReceiver, qqFilter);
    }
    
    private void unregisterAuthReceivers()
    {
        // Must pair with registerAuthReceivers. Unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(wechatReceiver);
        unregisterReceiver(qqReceiver);
    }

    void onWeChatAuthSucceed(String wechatCode)
    {
        Logger.debug("FastLoginActivity", "onOAuthWeChatSucceed");
        loggingIn = true;
        // The timer starts here, when the server login begins, not when the button was tapped.
        loginStartTime = System.currentTimeMillis();
        setLoadingState(true);
        AlbumLoginManager manager = AlbumLoginManager.getLoginManager();
        LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
        // For WeChat, the id field carries the authorization code and no token is set.
        authArgs.id = wechatCode;     
        authArgs.type = "wechat";
        // If the request is refused while a session already exists, this is treated as a
        // successful login. Otherwise it is reported as a failure with code -1.
        boolean requestSuccess = manager.auth(authArgs, this, null);
        if (!requestSuccess)
        {
            if (AlbumLoginManager.getInstance().isLogin()) {
                onAuthFinished(0, null);
            } else {
                onOAuthFailed(-1, "status error");
            }
        } 
    }

    final void onQQAuthSucceed(String openid, String accessToken, long expireTime)
    {
        Logger.debug("FastLoginActivity", "onOAuthQQSucceed: openid " + openid);
        loggingIn = true;
        loginStartTime = System.currentTimeMillis();
        setLoadingState(true); 
        AlbumLoginManager manager = AlbumLoginManager.getLoginManager();
        // 抽象Auth方法
        LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
        authArgs.id = openid;
        authArgs.token = accessToken;
        authArgs.type = "qq";
        // The QQ expiry time travels in the timestamp field.
        authArgs.timestamp = expireTime;
        boolean requestSuccess = manager.auth(authArgs, this, null);
        if (!requestSuccess) 
        {
            if (AlbumLoginManager.getInstance().isLogin()) {
                onAuthFinished(0, null);
            } else {
                onOAuthFailed(-1, "status error");
            }
        }
    }
    
    /**
     * Restores the buttons and ends the pending state. This runs for broadcast failures and for
     * refused auth requests.
     */
    final void onOAuthFailed(int errorCode, String errorMsg) {
        Logger.info("FastLoginActivity", "onOAuthFailed " + errorCode + " " + errorMsg);
        setLoadingState(false);   
        loggingIn = false;
    }

    @Override
    public void onAuthFinished(int resultCode, Bundle resultBundle)
    {    
        Logger.info("FastLoginActivity", "onAuthFinished " + resultCode);
        loggingIn = false;
        long loginCostTime = System.currentTimeMillis() - loginStartTime;
        if (resultCode == 0) {
            // 判断当前界面是否登录界面,有可能有地方其他地方触发登录界面,且有登录成功的回调需要处理的情况
            if (BusinessBaseApplication.getApplication().getCurrentActivity() instanceof LoginActivity) {
                Logger.info("FastLoginActivity", "onAuthFinished and do something");
                // 登陆跳转页面
                if (nextPage == 1) {
                    EventBus.instance.post(new NamedEvent("app"), 12291,
                            EventRank.CORE, MainTab.Cloud);
                }
                finishLogin();
            }
            // 如果请求登陆成功,上报成功,耗时,错误码0
            StatReporter.report("stats.example", "request_login", (byte) 1, 0, loginCostTime, 1);
        } else {
            setLoadingState(false);
            String errReport = FeedbackHelper.buildReport("login error");
            String errMsg = "login-v2";
            if (null != resultBundle) {
                String failMsg = resultBundle.getString("fail_msg");
                // fail_code defaults to -1 when the bundle lacks it.
                int failCode = resultBundle.getInt("fail_code", -1);

                Logger.info("FastLoginActivity", "onAuthFinished " + resultCode + " fail_code:"
                        + failCode + " fail_msg:" + failMsg);

                errMsg = errMsg + ",result " + resultCode + " fail_code:"
                        + failCode + " fail_msg:" + failMsg;
                // Example: an empty fail_msg with fail_code 5 gives "登录失败，请稍后重试！错误码：5". A
                // non-empty message is shown with the code appended in the same way.
                failMsg = TextUtils.isEmpty(failMsg) ? "登录失败，请稍后重试！" + "错误码：" + failCode : failMsg + "错误码："
                        + failCode;
                Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show();
                // 请求登陆失败,上报失败,耗时,错误值
                try{
                    // Any exception from this report is swallowed, so the toast and the mail below
                    // still happen.
                    StatReporter.report("stats.example", "request_login",
                            (byte) 2, failCode, loginCostTime, 1);
                }catch(Exception e) {}
            } else {
                Toast.makeText(this, "登录失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                // 没有错误码,值默认0
                StatReporter.report("stats.example", "request_login",
                        (byte) 2, 0, loginCostTime, 1);
            }
            Logger.warn("FastLoginActivity", "to send mail for login!");
            // Flushes the log before the mail task is scheduled. The task flushes again just
            // before sending.
            com.tencent.wns.client.WnsLogger.flush();
            // 延迟发送登录失败的日志
            postToUiThreadDelayed(new LoginMailTask(this, errMsg, errReport), 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        // Back is always consumed and closes the screen through finishLogin. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishLogin();
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }
    
    private void finishLogin() {
        // The QQ API is released before the activity closes.
        QQAuthAPI.getInstance().release();
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen slides out to the right while the next one does not animate.
        overridePendingTransition(R.anim.nothing, R.anim.right_out);
    }
}
