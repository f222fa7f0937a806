/*
 * Shows the cloud backup settings: upload quality, which networks uploads may use, and switches
 * for auto backup on Wi-Fi, auto stop on low power and cloud tasks without Wi-Fi. onCreate looks
 * up the views and gives each control its own listener object from this package. onResume reloads
 * every control from AppSettings. The refresh methods and color fields are package-visible, so
 * code in this package can redraw a group after a change.
 */
package com.tencent.albummanage.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.util.AppSettings;

public class CloudSettingActivity extends BusinessBaseActivity {
    public static final int RESULT_CODE = 101;
    private View returnButton;
    private View hdImg;
    private View originalImg;
    private View wifiOnlyImg;
    private View allNetworkImg;
    private Button hdButton;
    private Button originalButton;
    private Button wifiOnlyButton;
    private Button allNetworkButton;
    private ToggleButton wifiAutoBackupSwitch;
    private ToggleButton lowPowerAutoStopSwitch;
    private ToggleButton withoutWifiSwitch;

    /**
     * Resolved once in initViews. The refresh methods use them to mark the chosen option, and a
     * background resource of 0 removes the marker from the unchosen one.
     */
    int selectedDrawable;
    int selectedTextColor;
    int defaultTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so settings changed while this screen was away
        // are shown when it returns.
        refreshQualityState();
        refreshWifiSwitch();
        refreshLowPowerSwitch();
        refreshWithoutWifiSwitch();
        refreshUploadNetworkState();
    }

    private void initViews() {
        setContentView(R.layout.module_setting_cloud_activity);

        selectedDrawable = R.drawable.checkbox_selected_small;
        selectedTextColor = getResources()
                .getColor(R.color.text_color_selected);
        defaultTextColor = getResources().getColor(R.color.text_color_default);

        returnButton = findViewById(R.id.setting_cloud_return_button);

        hdButton = (Button) findViewById(R.id.setting_cloud_hd_button);
        originalButton = (Button) findViewById(R.id.setting_cloud_original_button);

        wifiOnlyButton = (Button) findViewById(R.id.setting_cloud_upload_just_wifi_button);
        allNetworkButton = (Button) findViewById(R.id.setting_cloud_upload_all_network_button);

        wifiAutoBackupSwitch = (ToggleButton) findViewById(R.id.setting_cloud_wifi_auto_backup_switcher);
        lowPowerAutoStopSwitch = (ToggleButton) findViewById(R.id.setting_cloud_lowpower_auto_stop_switcher);
        withoutWifiSwitch = (ToggleButton)findViewById(R.id.setting_cloud_without_wifi);

        hdImg = findViewById(R.id.setting_cloud_hd_img);
        originalImg = findViewById(R.id.setting_cloud_original_img);
        wifiOnlyImg = findViewById(R.id.setting_cloud_upload_just_wifi_img);
        allNetworkImg = findViewById(R.id.setting_cloud_upload_all_network_img);
    }

    private void bindListeners() {
        // Every control is bound to a separate listener object, and each receives this activity.
        returnButton.setOnClickListener(new CloudSettingFinishListener(this));
        hdButton.setOnClickListener(new FirstCloudOptionListener(this));
        originalButton.setOnClickListener(new SecondCloudOptionListener(this));
        
        wifiAutoBackupSwitch
                .setOnCheckedChangeListener(new CloudSwitchListener(this));
        lowPowerAutoStopSwitch
                .setOnCheckedChangeListener(new CloudToggleListener(this));
        withoutWifiSwitch.setOnCheckedChangeListener(new CloudFlagListener(this));
        wifiOnlyButton.setOnClickListener(new CloudRefreshListener(this));
        allNetworkButton.setOnClickListener(new CloudSettingClickListener(this));
    }
    
    final void refreshQualityState()
    {
        // Quality 0 highlights the HD option and 1 the original option; any other value marks
        // neither. Example: 1 gives the original button the selected color and the check drawable,
        // while HD gets the default color and no background.
        int backupQuality = AppSettings.getInstance().getBackupQuality();
        hdButton.setTextColor(backupQuality == 0 ? selectedTextColor
                : defaultTextColor);
        originalButton
                .setTextColor(backupQuality == 1 ? selectedTextColor
                        : defaultTextColor);
        hdImg.setBackgroundResource(backupQuality == 0 ? selectedDrawable
                : 0);
        originalImg
                .setBackgroundResource(backupQuality == 1 ? selectedDrawable
                        : 0);
    }
    
    final void refreshWifiSwitch()
    {
        boolean autoInWifi = AppSettings.getInstance().isAutoBackupInWifi();
        // The listeners are already attached, so setChecked notifies this switch's listener
        // whenever the stored value differs from the current switch state.
        wifiAutoBackupSwitch.setChecked(autoInWifi);
    }
    
    final void refreshLowPowerSwitch()
    {
        boolean autoInLowpower = AppSettings.getInstance().isAutoStopInLowpower();
        // Same as the Wi-Fi switch: a change in state notifies CloudToggleListener.
        lowPowerAutoStopSwitch.setChecked(autoInLowpower);
    }
    
    private void refreshWithoutWifiSwitch()
    {
        boolean withoutWifi = AppSettings.getInstance().isExecCloudTaskNoWifi();
        // Same pattern, with CloudFlagListener notified when the state changes.
        withoutWifiSwitch.setChecked(withoutWifi);
    }

    final void refreshUploadNetworkState() 
    {
        // Same scheme as quality: 0 marks Wi-Fi only, 1 marks all networks, and any other value
        // marks neither.
        int uploadNetworkEnviroment = AppSettings.getInstance()
                .getUploadNetworkEnvironment();
        wifiOnlyButton
                .setTextColor(uploadNetworkEnviroment == 0 ? selectedTextColor
                        : defaultTextColor);
        allNetworkButton
                .setTextColor(uploadNetworkEnviroment == 1 ? selectedTextColor
                        : defaultTextColor);
        wifiOnlyImg
                .setBackgroundResource(uploadNetworkEnviroment == 0 ? selectedDrawable
                        : 0);
        allNetworkImg
                .setBackgroundResource(uploadNetworkEnviroment == 1 ? selectedDrawable
                        : 0);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs after finish on every exit, including the return button.
        exitAnimation();
    }

}
