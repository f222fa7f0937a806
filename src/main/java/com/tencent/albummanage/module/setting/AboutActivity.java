/*
 * Shows the about screen: app version, an update check, introduction and feedback entries, and
 * server pickers shown only in a debug environment. onCreate inflates the layout and, if that
 * worked, binds the listeners; onClick then opens screens, starts an update check, or opens an
 * input dialog for a custom server. An update check shows the waiting layout, passes an
 * UpdateCheckCallback to ApkUpdateChecker and posts a CheckUpdateFailTask 15 seconds later. The
 * selected server strings live in static fields with package-private setters.
 */
package com.tencent.albummanage.module.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.business.filter.Config;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.module.feedback.FeedbackActivity;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ServerConfig;
import com.tencent.albummanage.widget.dialog.DeviceNameDialog;

public class AboutActivity extends BusinessBaseActivity implements View.OnClickListener {
    public static final int RESULT_CODE = 101;
    private Button feedbackButton;
    private TextView versionText;
    private RadioGroup debugEnvGroup;
    private RadioGroup wnsDebugEnvGroup;
    private RadioButton wnsSetButton, setButton;
    private View waitingLayout;
    private View checkUpdateArrow;
    private ImageView checkUpdateNewIcon;
    private int clickCount = 0;
    /**
     * The fail task of the latest update check; CheckUpdateFailTask acts only while it is this one.
     */
    CheckUpdateFailTask checkUpdateFailTask;
    /**
     * Static, so the chosen server strings outlive this activity; the getters are public and the
     * setters are package-private.
     */
    private static String server = "";
    private static String cusServer = "";


    public static String getServer() {
        return server;
    }

    static void setServer(String s) {
        server = s;
    }

    public static String getCusServer() {
        return cusServer;
    }

    static void setCusServer(String server) {
        cusServer = server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews finishes the activity when the layout cannot be inflated: no views to bind then.
        if (!isFinishing()) {
            bindListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the update marker from the last update info ApkUpdateChecker holds, without
        // starting a new check.
        refreshUpdateState(ApkUpdateChecker.getLastApkUpdateInfo());
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish itself is overridden, every exit, including the return button and a
        // failed layout inflation, plays the exit animation.
        exitAnimation();
    }

    private void initViews() {
        // If inflating the layout throws, the code requests garbage collection twice and retries
        // once. A second failure finishes the activity and returns before any view is looked up.
        try {
            setContentView(R.layout.module_setting_about_activity);
        } catch (Throwable tr) {
            System.gc();
            System.gc();
            try {
                setContentView(R.layout.module_setting_about_activity);
            } catch (Throwable tr2) {
                this.finish();
                return;
            }
        }

        feedbackButton = (Button) findViewById(R.id.about_activity_feedback_button);
        versionText = (TextView) findViewById(R.id.setting_about_version_text);
        waitingLayout = findViewById(R.id.about_activity_waiting_layout);
        checkUpdateArrow = findViewById(R.id.about_activity_check_update_right_arrow);
        checkUpdateNewIcon = (ImageView)findViewById(R.id.about_activity_check_update_new_icon);
        
        debugEnvGroup = (RadioGroup) findViewById(R.id.debug_enviroment);
        wnsDebugEnvGroup = (RadioGroup) findViewById(R.id.wns_debug_enviroment);
        wnsSetButton = (RadioButton) findViewById(R.id.radio_wns_set_btn);
        setButton = (RadioButton) findViewById(R.id.radio_set_btn);
        //自定义上传环境
        wnsSetButton.setText("自定义 ("+AppSettings.getInstance().getUploadServerWns()+")");
        // In a debug environment both pickers are shown and preselected from the stored settings,
        // and the feedback label adds the current uid when there is one. Otherwise both pickers
        // are hidden.
        if (Config.isDebugEnv()) {
            debugEnvGroup.setVisibility(View.VISIBLE);
            wnsDebugEnvGroup.setVisibility(View.VISIBLE);
            initDebugSelection();
            //加上当前的uid
            String uid = AlbumLoginManager.getInstance().getCurrentUid();
            feedbackButton.setText(TextUtils.isEmpty(uid) ? "意见反馈" : "意见反馈（" + uid + "）");
        } else {
            debugEnvGroup.setVisibility(View.GONE);
            wnsDebugEnvGroup.setVisibility(View.GONE);
        }

        // Shows the version name from the package manager; if the lookup fails, the failure is
        // only logged and the text stays as laid out.
        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
            String version = pi.versionName;
            versionText.setText(version);
        } catch (Exception e) {
            Logger.warn("AboutActivity", "GetVersion : Get Version Fail.");
        }
    }
    
    private void initDebugSelection() {
        int uploadServerUpload = AppSettings.getInstance()
                .getUploadServerUpload();
        // Maps the stored upload server code to its radio button. For example, 5 checks the test
        // button, and any code outside 1 to 6 selects the default upload button.
        switch (uploadServerUpload) {
        case 1:
            debugEnvGroup.check(R.id.radio_DB_btn);
            break;
        case 5:
            debugEnvGroup.check(R.id.radio_test_btn);
            break;
        case 2:
            debugEnvGroup.check(R.id.radio_invent_btn);
            break;
        case 3:
            debugEnvGroup.check(R.id.radio_link_btn1);
            break;
        case 4:
            debugEnvGroup.check(R.id.radio_link_btn2);
            break;
        case 6:
            debugEnvGroup.check(R.id.radio_set_btn);
            break;
        default:
            debugEnvGroup.check(R.id.radio_upload_btn);
            break;
        }

        String uploadServerWns = AppSettings.getInstance()
                .getUploadServerWns();
        // 选中目前所选的服务器
        if ("db.upload-server.example:80".equals(uploadServerWns)) {
            wnsDebugEnvGroup.check(R.id.radio_wns_db_btn);
        } else if ("203.0.113.10:80".equals(uploadServerWns)) {
            wnsDebugEnvGroup.check(R.id.radio_wns_test_btn);
        } else if(ServerConfig.server!=null&&ServerConfig.server.equals(uploadServerWns)){
             wnsDebugEnvGroup.check(R.id.radio_wns_set_btn);
        }else{
            wnsDebugEnvGroup.check(R.id.radio_wns_normal_btn);
        }
    }

    /**
     * Runs only after initViews succeeded, because these lookups need the inflated layout.
     */
    private void bindListeners() {
        findViewById(R.id.setting_about_return_button).setOnClickListener(this);
        findViewById(R.id.about_activity_introduce_button).setOnClickListener(this);
        findViewById(R.id.about_activity_feedback_button).setOnClickListener(this);
        findViewById(R.id.about_activity_check_update_button).setOnClickListener(this);
        findViewById(R.id.about_logo).setOnClickListener(this);
        
        wnsSetButton.setOnClickListener(this);
        setButton.setOnClickListener(this);
        // The checked-change listeners are attached after initDebugSelection made its selections,
        // so those initial check calls do not reach them.
        debugEnvGroup.setOnCheckedChangeListener(new UploadServerListener(this));
        wnsDebugEnvGroup.setOnCheckedChangeListener(new WnsServerListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_about_return_button:
            finish();
            break;
        case R.id.about_logo:
            // A logo click is only logged with the current click count.
            Logger.debug("AboutActivity", "logo clicked " + clickCount);
            break;
        case R.id.about_activity_check_update_button:
            checkUpdate();
            break;
        case R.id.about_activity_introduce_button:
            Intent startIntroduceActivityIntent = new Intent();
            startIntroduceActivityIntent.setClass(this, IntroduceActivity.class);
            startActivity(startIntroduceActivityIntent);
            break;
        case R.id.about_activity_feedback_button:
            // Feedback needs a logged-in user: a logged-in user gets a report and then
            // FeedbackActivity; otherwise AlbumLoginManager starts the login flow from this
            // activity.
            if (AlbumLoginManager.getInstance().isLogin()) {
                CompassReport.report(ReportConfig.RESERVES_LOCAL_SETTING, ReportConfig.SUBACTION_LOCAL, ReportConfig.RESERVES_LOCAL_FEEDBACK);
                
                Intent startFeedbackActivityIntent = new Intent();
                startFeedbackActivityIntent.setClass(this, FeedbackActivity.class);
                startActivity(startFeedbackActivityIntent);
            } else {
                AlbumLoginManager.getInstance().login(this, 0);
            }
            break;

          // Both custom server buttons open the same input dialog, and its listener receives the
          // view that was clicked.
          case R.id.radio_wns_set_btn:
          case R.id.radio_set_btn:
            //popup custom server setting dialog
            DeviceNameDialog dialog = new DeviceNameDialog(this, "", "自定义环境");
            dialog.setListener(new ServerInputDialogListener(this, v));
            dialog.show();
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // With request code 2 and RESULT_OK, the feedback click is replayed, so this time the
        // logged-in branch of onClick runs.
        case 2:
            // 登录成功
            if (resultCode == RESULT_OK) {
                feedbackButton.performClick();
            }
            break;
        }
    }

    /**
     * The waiting layout's visibility also serves as the "check in progress" state that isWaiting
     * reads.
     */
    final void setWaitingVisible(boolean isVisible) {
        waitingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    final boolean isWaiting() {
        return waitingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Order: show the waiting layout, start the check, then post the fail task 15000 ms later. A
     * new check replaces the field, so a task posted earlier is no longer the current one.
     */
    private void checkUpdate() {
        setWaitingVisible(true);
        ApkUpdateChecker.checkUpdate(new UpdateCheckCallback(this));
        checkUpdateFailTask = new CheckUpdateFailTask(this);
        postToUiThreadDelayed(checkUpdateFailTask, 15000L);
    }
    
    private void refreshUpdateState(ApkUpdateInfo updateInfo) {
        // Missing update info counts as no update. The null check on checkUpdateArrow skips the
        // refresh when the views were never bound.
        boolean hasUpdate = updateInfo != null ? updateInfo.hasUpdate() : false;
        if (checkUpdateArrow != null) {
            if (hasUpdate) {
                checkUpdateArrow.setVisibility(View.VISIBLE);
                checkUpdateNewIcon.setVisibility(View.VISIBLE);
            } else {
                checkUpdateArrow.setVisibility(View.INVISIBLE);
                checkUpdateNewIcon.setVisibility(View.GONE);
            }
        }
    }
}
