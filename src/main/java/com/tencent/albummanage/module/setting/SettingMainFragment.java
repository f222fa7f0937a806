/*
 * Settings screen fragment showing login state, phone storage, device name and options, an update
 * badge and cloud quota. onViewCreated looks up the views, wires click handlers and registers a
 * login observer, which onDestroyView removes. refreshAll redraws every section; it runs on
 * resume, when the fragment is shown again, and after a login event. Fields read by the helper
 * listeners and tasks in this package are package-visible. The view's context is held weakly so
 * those helpers can check that it is still there.
 */
package com.tencent.albummanage.module.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.EntranceNewIconStrategy;
import com.tencent.albummanage.business.backup.ILoginObserver;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.business.user.UserInfoNetwork;
import com.tencent.albummanage.global.base.BaseFragment;
import com.tencent.albummanage.module.feedback.FeedbackActivity;
import com.tencent.albummanage.module.page.ActivityUser;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StorageUtil;
import com.tencent.albummanage.util.AvatarUrlBuilder;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;
import com.tencent.component.widget.AsyncImageView;

import java.lang.ref.WeakReference;

public class SettingMainFragment extends BaseFragment implements View.OnClickListener {
    private BackHigherLevelButton backButton;
    ImageView aboutNewIcon;
    private ViewGroup cloudPanel;
    ProgressBar cloudPhotoProgress;
    TextView cloudPhotoUsedText;
    TextView cloudVideoTotalText;
    ProgressBar cloudVideoProgress;
    TextView cloudVideoUsedText;
    private Button cloudUpgradeButton;
    private Button cloudSettingButton;
    private Button aboutButton;
    private Button aboutEditButton;
    private Button loginButton;
    private Button logoutButton;
    private View loginNextIcon;
    private ProgressBar storageProgress;
    private TextView storageTotalText;
    /**
     * Read by the device-name click listener to prefill the dialog, and written by its save
     * callback.
     */
    TextView deviceNameText;
    private TextView storageUsedText;
    TextView cloudPhotoTotalText;
    private TextView photoCountText;
    private TextView editText;
    private ToggleButton receiverSwitch;
    private TextView receiverSwitchText;
    private String openedText;
    private Button feedbackButton;
    private String closedText;
    private Button editDeviceNameButton;
    private View cloudStorageBox;
    private View storageLine;
    private ILoginObserver loginObserver;
    /**
     * Set false when request 1 or 2 returns RESULT_OK.
     */
    private boolean resultPending = false;
    private AsyncImageView userFaceImage;
    /**
     * Raw WeakReference to the inflated view's context, so readers cast get() and must handle
     * null. It stays null if inflation hit OutOfMemoryError.
     */
    WeakReference contextRef;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation runs out of memory, the error is logged, collection is requested and a null
        // view is returned, leaving contextRef unset.
        View view = null;
        try {
            view = inflater.inflate(R.layout.module_setting_main_fragment, container, false);
            this.contextRef = new WeakReference(view.getContext());
        } catch (OutOfMemoryError e) {
            Logger.d("SettingMainFragment", "SettingMainFragment onCreateView OOM " + e.getMessage());
            System.gc();
            System.gc();
        }
        return view;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.backButton = (BackHigherLevelButton) view.findViewById(R.id.album_photo_list_back_button);
        this.feedbackButton = (Button) view.findViewById(R.id.feedback_button);
        this.logoutButton = (Button) view.findViewById(R.id.logout_button);
        this.loginButton = (Button) view.findViewById(R.id.login_button);
        this.aboutButton = (Button) view.findViewById(R.id.setting_about_button);
        this.aboutEditButton = (Button) view.findViewById(R.id.setting_about_edit_button);
        this.editText = (TextView) view.findViewById(R.id.setting_edit_text);
        this.cloudSettingButton = (Button) view.findViewById(R.id.setting_cloud_setting_button);
        this.editDeviceNameButton = (Button) view.findViewById(R.id.edit_device_name_button);
        this.receiverSwitch = (ToggleButton) view.findViewById(R.id.receiver_switch_button);
        this.receiverSwitchText = (TextView) view.findViewById(R.id.receiver_switch_text);
        this.deviceNameText = (TextView) view.findViewById(R.id.setting_device_name);
        this.storageUsedText = (TextView) view.findViewById(R.id.setting_storage_state_used);
        this.storageTotalText = (TextView) view.findViewById(R.id.setting_storage_state_total);
        this.loginNextIcon = view.findViewById(R.id.setting_login_next_icon);
        this.openedText = getResources().getString(R.string.setting_receiver_opened);
        this.closedText = getResources().getString(R.string.setting_receiver_closed);
        this.userFaceImage = (AsyncImageView) view.findViewById(R.id.setting_user_face_image);
        this.storageProgress = (ProgressBar) view.findViewById(R.id.setting_storage_progress);
        this.photoCountText = (TextView) view.findViewById(R.id.setting_can_takenphoto_count_textView);
        this.cloudPanel = (ViewGroup) view.findViewById(R.id.setting_cloud_panel);
        this.aboutNewIcon = (ImageView) view.findViewById(R.id.setting_about_button_newIcon);
        this.cloudStorageBox = view.findViewById(R.id.setting_cloud_storage_box);
        this.storageLine = view.findViewById(R.id.setting_storage_line);
        this.cloudPhotoTotalText = (TextView) view.findViewById(R.id.setting_cloud_photo_storage_state_total);
        this.cloudPhotoUsedText = (TextView) view.findViewById(R.id.setting_cloud_photo_storage_state_used);
        this.cloudPhotoProgress = (ProgressBar) view.findViewById(R.id.setting_cloud_photo_storage_progress);
        this.cloudVideoTotalText = (TextView) view.findViewById(R.id.setting_cloud_video_storage_state_total);
        this.cloudVideoUsedText = (TextView) view.findViewById(R.id.setting_cloud_video_storage_state_used);
        this.cloudVideoProgress = (ProgressBar) view.findViewById(R.id.setting_cloud_video_storage_progress);
        this.cloudUpgradeButton = (Button) view.findViewById(R.id.setting_cloud_upgrade_button);
        // Listeners are bound only after every lookup above, since bindListeners dereferences
        // those fields.
        bindListeners();
        // Added here and removed in onDestroyView, so the observer lives only as long as this
        // view.
        this.loginObserver = new SettingLoginObserver(this);
        AlbumLoginManager.getInstance().addObserver(this.loginObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("SettingMainFragment", "onResume");
        // Redraws every section on each resume, so settings, storage and login state match their
        // current values whenever the screen returns.
        refreshAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK only clears resultPending. Request 2 with RESULT_OK clears it
        // and clicks the feedback button in code, which reaches the feedback case in onClick. Any
        // other result for request 2 shows a toast asking the user to log in and calls login again
        // with 2; that call is skipped if the weak context is gone.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    this.resultPending = false;
                    break;
                }
                break;
            case 2:
                if (resultCode != Activity.RESULT_OK) {
                    Context context = (Context) this.contextRef.get();
                    if (context != null) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        AlbumLoginManager.getInstance().login(getActivity(), 2);
                    }
                    break;
                }
                this.resultPending = false;
                this.feedbackButton.performClick();
                break;
        }
        // Runs for every request code, including unknown ones, so the login section reflects the
        // session after any returned result.
        refreshLoginState();
    }

    @Override
    public void onClick(View view) {
        // Handles only the four buttons bound to this fragment in bindListeners; ids that match no
        // case do nothing.
        switch (view.getId()) {
            case R.id.album_photo_list_back_button:
                getActivity().finish();
                return;
            case R.id.setting_cloud_upgrade_button:
                startActivity(new Intent(getActivity(), ActivityUser.class));
                return;
            case R.id.feedback_button:
                // The feedback tap is reported before the login check, so it is counted whether
                // feedback opens or login starts instead.
                CompassReport.report(ReportConfig.RESERVES_LOCAL_SETTING, ReportConfig.SUBACTION_LOCAL, ReportConfig.RESERVES_LOCAL_FEEDBACK);
                if (AlbumLoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                    return;
                }
                AlbumLoginManager.getInstance().login(getActivity(), 0);
                return;
            case R.id.logout_button:
                if (AlbumLoginManager.getInstance().isLogin()) {
                    // Any exception from logout is swallowed, and both refreshes still run and
                    // read whatever login state remains.
                    try {
                        AlbumLoginManager.getInstance().logout();
                    } catch (Exception e) {
                    }
                    refreshLoginState();
                    refreshCloudPanel();
                }
                // A new Handler on the clicking thread posts the report after 2000 ms; this
                // happens even when no one was logged in.
                new Handler().postDelayed(new LogoutReportTask(this), 2000);
                return;
            default:
                return;
        }
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.cloudUpgradeButton.setOnClickListener(this);
        this.editDeviceNameButton.setOnClickListener(new DeviceNameClickListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.cloudSettingButton.setOnClickListener(new OpenCloudSettingListener(this));
        this.aboutButton.setOnClickListener(new OpenAboutListener(this));
        this.aboutEditButton.setOnClickListener(new OpenEditSettingListener(this));
    }

    /**
     * Falls back to Build.MODEL when no device name is stored. Edit-save mode 0 selects the "save
     * new" string, and any other value selects the "override" string.
     */
    private void refreshDeviceInfo() {
        String deviceName = AppSettings.getInstance().getDeviceName();
        if (deviceName != null) {
            this.deviceNameText.setText(deviceName);
        } else {
            this.deviceNameText.setText(Build.MODEL);
        }
        this.receiverSwitch.setChecked(AppSettings.getInstance().isReceiveFastTransfer());
        if (AppSettings.getInstance().getEditSave() == 0) {
            this.editText.setText(R.string.setting_edit_save_new);
        } else {
            this.editText.setText(R.string.setting_edit_save_override);
        }
    }

    /**
     * Logged in: avatar loaded for the current uin with size argument 100, nickname on a disabled
     * login button, logout and cloud panel shown, arrow icon hidden. Logged out reverses each of
     * these and shows the not-logged-in drawable.
     */
    private void refreshLoginState() {
        if (AlbumLoginManager.getInstance().isLogin()) {
            String username = AlbumLoginManager.getInstance().getNickName();
            this.userFaceImage.loadImage(AvatarUrlBuilder.getAvatarUrl(AlbumLoginManager.getInstance().getCurrentUin(), 100));
            this.loginButton.setText(username);
            this.loginButton.setEnabled(false);
            this.logoutButton.setVisibility(View.VISIBLE);
            this.loginNextIcon.setVisibility(View.GONE);
            this.cloudPanel.setVisibility(View.VISIBLE);
            return;
        }
        this.userFaceImage.setImageDrawable(getResources().getDrawable(R.drawable.notlogin));
        this.loginButton.setText(getResources().getString(R.string.setting_login));
        this.loginButton.setEnabled(true);
        this.logoutButton.setVisibility(View.GONE);
        this.loginNextIcon.setVisibility(View.VISIBLE);
        this.cloudPanel.setVisibility(View.GONE);
    }

    /**
     * Negative sizes from StorageUtil are clamped to 0. If either total or available is then 0,
     * the bar is drawn full and every text shows zero, which also keeps the division below from
     * dividing by zero. Example: total 64 GB and available 16 GB give used 48 GB, and with a bar
     * max of 100 the progress is 100*48/64 = 75.
     */
    private void refreshStorage() {
        long allPhoneTotal = StorageUtil.getAllTotalBytes();
        long allPhoneAvailableSize = StorageUtil.getAllAvailableBytes();
        if (allPhoneAvailableSize < 0) {
            allPhoneAvailableSize = 0;
        }
        if (allPhoneTotal < 0) {
            allPhoneTotal = 0;
        }
        long allPhoneUsedSize;
        if (allPhoneTotal <= 0 || allPhoneAvailableSize <= 0) {
            this.storageUsedText.setText(FileSizeUtil.formatSize(0));
            this.storageTotalText.setText(FileSizeUtil.formatSize(0));
            this.storageProgress.setProgress(this.storageProgress.getMax());
            this.photoCountText.setText("0");
            return;
        }
        allPhoneUsedSize = allPhoneTotal - allPhoneAvailableSize;
        this.storageUsedText.setText(FileSizeUtil.formatSize(allPhoneUsedSize));
        this.storageTotalText.setText(FileSizeUtil.formatSize(allPhoneTotal));
        // The max is widened to long before multiplying, so byte counts in the billions don't
        // overflow int. The quotient never exceeds the max, so the cast back to int is exact.
        this.storageProgress.setProgress((int) (((long) this.storageProgress.getMax()) * allPhoneUsedSize / allPhoneTotal));
        // photo count estimated at 3 MB per photo
        this.photoCountText.setText(String.format("%d", new Object[]{Integer.valueOf((int) (allPhoneAvailableSize / 3145728))}));
    }

    /**
     * Shows the about-button badge only when the new-icon strategy reports one for the last known
     * update info with argument 1.
     */
    private void refreshNewIcon() {
        if (EntranceNewIconStrategy.getInstance().hasNewIcon(ApkUpdateChecker.getLastApkUpdateInfo(), 1)) {
            this.aboutNewIcon.setVisibility(View.VISIBLE);
        } else {
            this.aboutNewIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Logged in: the quota box and its divider line are shown, and a SizeInfoCallback bound to
     * this fragment is passed to receive the user's photo limit. Logged out: both are hidden and
     * no request is made.
     */
    private void refreshCloudPanel() {
        if (AlbumLoginManager.getInstance().isLogin()) {
            this.cloudStorageBox.setVisibility(View.VISIBLE);
            this.storageLine.setVisibility(View.VISIBLE);
            UserInfoNetwork.getUserPhotoLimit(new SizeInfoCallback(this));
            return;
        }
        this.cloudStorageBox.setVisibility(View.GONE);
        this.storageLine.setVisibility(View.GONE);
    }

    /**
     * Schedules ResetSizeTask through runOnUiThread. When getActivity returns null because the
     * fragment is detached, nothing is scheduled.
     */
    final void postRefresh() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ResetSizeTask(this));
        }
    }

    /**
     * Only stores the name. The caller updates the label itself, as DeviceNameSaveCallback does
     * right after this call.
     */
    final void saveDeviceName(String name) {
        AppSettings.getInstance().setDeviceName(name);
    }

    /**
     * When the fragment is shown again after being hidden, it redraws everything and reports a
     * settings view; hiding it does nothing extra.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshAll();
            CompassReport.report(ReportConfig.RESERVES_LOCAL_SETTING, ReportConfig.SUBACTION_LOCAL, ReportConfig.RESERVES_LOCAL_SETTING);
        }
    }

    /**
     * refreshLoginState and refreshCloudPanel each query the login manager themselves, so both
     * sections follow the same current session.
     */
    final void refreshAll() {
        refreshLoginState();
        refreshStorage();
        refreshDeviceInfo();
        refreshNewIcon();
        refreshCloudPanel();
    }

    /**
     * Removing the observer here pairs with the add in onViewCreated, so a later login no longer
     * schedules a redraw of a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AlbumLoginManager.getInstance().removeObserver(this.loginObserver);
    }
}
