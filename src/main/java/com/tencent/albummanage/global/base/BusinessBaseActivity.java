/*
 * Base activity that records lifecycle transitions and drives a shared backup-limit alert. Each
 * lifecycle step writes its class name into CrashReportHelper fields and updates the resumed and
 * destroyed flags. It tells the application when the app enters the foreground or background, and
 * registers itself as the current activity. From resume until destroy it observes two backup
 * events on EventBus. A limit event shows a dialog at once in the foreground, or sets isNeedAlert
 * so the next onResume shows it. A cancel event hides the dialog and clears both flags.
 */
package com.tencent.albummanage.global.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.ViewAnimations;
import com.tencent.albummanage.util.WallpaperUtil;
import com.tencent.albummanage.widget.dialog.Cancellable;
import com.tencent.albummanage.widget.dialog.CustomAlertDialog;
import com.tencent.component.app.BaseActivity;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.EventListener;
import com.tencent.component.utils.eventoriginal.NamedEvent;
import com.tencent.wnshelper.CrashReportHelper;

import java.util.HashMap;

@SuppressLint("NewApi")
public class BusinessBaseActivity extends BaseActivity implements EventListener {

    private static final String TAG = "BusinessBaseActivity";
    /**
     * Created lazily and replaced each time the alert is shown.
     */
    private CustomAlertDialog mAlertDialog;
    private SpannableStringBuilder alertText;
    private SpannableStringBuilder alertSubText;
    private SpannableStringBuilder alertOkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The class name is stored before super.onCreate, so a crash during creation is already
        // attributed.
        CrashReportHelper.createLog = getClass().getName();
		super.onCreate(savedInstanceState);

        Logger.d(TAG, "BaseActivity onCreate ");
	}

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
	protected void onResume() {
        CrashReportHelper.resumeLog = getClass().getName();
		super.onResume();
		// mResumed is true only between this point and onPause or onStop.
		mResumed = true;
		// came back to foreground
		if (BusinessBaseApplication.isInBackgroundLite()) {
            // Resuming while the application counts as backgrounded is treated as a return to the
            // foreground.
            BusinessBaseApplication.getApplication().onEnterForeground();
		}
        // Any earlier registration is removed before adding again, so repeated resumes re-register
        // from a clean state.
        unbindNotifyEvent();
        bindNotifyEvent();
        // Shows an alert that arrived while the app was in the background.
        if(isNeedAlert){
            Logger.i(TAG,"onResume need Alert.");
            ShowAlertDialog(alertText, alertSubText, alertOkText);
        }
        // Set last, after the alert logic, so the application points at this activity while it is
        // resumed.
        BusinessBaseApplication.getApplication().setCurrentActivity(this);
	}

	@Override
	protected void onPause() {
        CrashReportHelper.pauseLog = getClass().getName();
        // Runs before super.onPause, so the application drops its reference to this activity as
        // soon as pausing begins.
        clearReferences();
		super.onPause();
		mResumed = false;
	}

    @Override
    protected void onStop() {
        CrashReportHelper.stopLog = getClass().getName();
        super.onStop();
        mResumed = false;
    }

    @Override
    protected void onDestroy() {

        clearReferences();
        super.onDestroy();
        // Set after super.onDestroy; from here on isFinishing reports true.
        mDestroyed = true;
        unbindNotifyEvent();
    }

	public final boolean isActivityResumed() {
        return mResumed;
    }

    public final boolean isActivityDestroyed() {
        return mDestroyed;
    }

    @Override
    public boolean isFinishing() {
        // Also counts a destroyed activity as finishing, even if the framework's flag alone would
        // not.
        return super.isFinishing() || isActivityDestroyed();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back always finishes this activity and consumes the key; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void exitAnimation() {
        ViewAnimations.overrideSlideTransition(this);
    }

    /**
     * 注册监听信息
     * 20582: 弹出备份上限提示, 20599: 取消提示
     */
    public void bindNotifyEvent() {
        Logger.i(TAG, "bindNotifyEvent ");
        // Both event codes are observed under the same "backup" name.
        EventBus.instance.addObserver(this,
                "backup", 20582);
        EventBus.instance.addObserver(this,
                "backup", 20599);

    }

    /**
     * 注销监听
     */
    public void unbindNotifyEvent() {
        Logger.i(TAG, "unbindNotifyEvent ");
        EventBus.instance.removeObserver((Object) this, new NamedEvent("backup"),
                new int[]{20582});
        EventBus.instance.removeObserver((Object) this, new NamedEvent("backup"),
                new int[]{20599});
    }

    public void responseResumePopup( boolean isCancel, Event event) {
        // Events that arrive while finishing or destroyed are ignored, including cancels.
        if (!isFinishing()) {
            if(!isCancel) {
                Logger.i(TAG, "EVENT_BACKUP_UPLOAD_RESUME_POPUP start.");
                // The limit event must carry a String map with TEXT and SUB_TEXT; the button label
                // is fixed.
                HashMap<String, String> map = (HashMap<String, String>) event.params;
                alertText = getStringBuilder(map.get("TEXT"));
                alertSubText = getStringBuilder(map.get("SUB_TEXT"));
                alertOkText = getStringBuilder("确定");
                // In the background only a toast is shown, and the dialog is deferred to onResume
                // through isNeedAlert.
                if (!BusinessBaseApplication.isInBackgroundLite()) {
                    //如果不在后台
                    Logger.i(TAG, "not in background.");
                    ShowAlertDialog(alertText, alertSubText, alertOkText);
                } else {
                    //告诉前台activtity需要弹框
                    Logger.i(TAG, "in background.");
                    ToastUtils.show(2000,this, "您可备份的张数已达上限");
                    isNeedAlert = true;
                }
            }else{
                // 正在弹窗时接受取消消息
                if(mAlertDialog!=null ) {
                    isPoppingDialog = false;
                    mAlertDialog.hide();
                }
                isNeedAlert = false;
            }

        }
    }

    /**
     * 清除引用
     */
    private void clearReferences() {
        Activity currActivity = BusinessBaseApplication.getApplication().getCurrentActivity();
        // Only clears the reference if it still points at this activity, so a newer activity that
        // already registered stays registered.
        if (currActivity != null && currActivity.equals(this))
        {
            BusinessBaseApplication.getApplication().setCurrentActivity(null);
        }
    }

	@Override
	public void startActivity(Intent intent) {
        if(intent != null){
            // FLAG_ACTIVITY_NO_USER_ACTION stops Android from calling onUserLeaveHint when this
            // activity launches another. Internal navigation therefore does not trigger
            // onEnterBackground.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }
        super.startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		}
		super.startActivity(intent, options);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		}
        // A missing target activity is logged instead of crashing; the two startActivity overrides
        // do not catch it.
        try{
            super.startActivityForResult(intent, requestCode);
        }catch (ActivityNotFoundException e){
            Logger.d(TAG, "ActivityNotFoundException: " + e);
        }
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		}
        try {
            super.startActivityForResult(intent, requestCode, options);
        }catch (ActivityNotFoundException e){
            Logger.d(TAG, "ActivityNotFoundException: " + e);
        }
	}

	private boolean mResumed = false;
    private boolean mDestroyed = false;

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // went to background
        if (!BusinessBaseApplication.isInBackgroundLite()) {
            // Called on user-initiated leaving, such as the home key, and only when the app is not
            // already backgrounded.
            BusinessBaseApplication.getApplication().onEnterBackground();
        }
    }

    @Override
	public void onNotify(Event event) {
		// 20582 and 20599 map to the show and cancel branches of responseResumePopup.
		switch (event.what) {
		case 20582:
            responseResumePopup(false, event);
			break;
		case 20599:
            responseResumePopup(true, event);
			break;
		default:
			break;
		}
	}
    /**
     * Set when an alert arrives in the background; cleared once the dialog is shown or a cancel
     * event arrives.
     */
    private Boolean isNeedAlert = false;
    private Cancellable mAlertListener = new BackupActivityCallback(this);
    /**
     * Blocks a second dialog until a cancel event resets it.
     */
    private Boolean isPoppingDialog = false;

    /**
     * 显示弹框
     */
    private void ShowAlertDialog(final SpannableStringBuilder alertText, SpannableStringBuilder alertSubText, final SpannableStringBuilder alertOkText){
        // While a dialog is up, new limit events are dropped and their texts are not shown.
        if(!isPoppingDialog) {
            if (this.mAlertDialog == null) {
                this.mAlertDialog = new CustomAlertDialog(this);
                this.mAlertDialog.setListener(mAlertListener);
            }else{
                mAlertDialog.hide();
                mAlertDialog = null;
                mAlertDialog = new CustomAlertDialog(this);
                mAlertDialog.setListener(mAlertListener);
            }
            mAlertDialog.setTexts(alertText, alertSubText, alertOkText);
            // The dialog can't be dismissed by touching outside it and has no close button.
            mAlertDialog.setCancelOnTouchOutside(false);
            mAlertDialog.setCloseButtonVisible(false);
            mAlertDialog.show();
            isPoppingDialog = true;
            isNeedAlert = false;
        }
    }


    private SpannableStringBuilder getStringBuilder(String str){
        return new SpannableStringBuilder(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.v(TAG,"onActivityResult "+requestCode);
        switch (requestCode){
            // 设置壁纸的请求
            case 40960:
                // Only this request code is handled; results for any other code are ignored.
                WallpaperUtil.setWallpaperFromIntent(data,this);
                break;
            default:break;
        }
    }
}
