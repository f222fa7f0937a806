/*
 * Stores the app's user settings in a private SharedPreferences file named "setting", reached
 * through one lazily created instance. Each getter reads one key and supplies its own default when
 * the key is absent. Each setter writes one key and commits synchronously. Several setters then
 * post a "setting_changed" named event on the shared EventBus, with a per-setting integer code and
 * the new value, so listeners are told only after the value is stored. The low-power setter also
 * sends a broadcast intent.
 */
package com.tencent.albummanage.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

public class AppSettings {
    private SharedPreferences prefs;
    private static AppSettings instance;

    /**
     * The instance is created on first call, with no locking. The constructor needs
     * BusinessBaseApplication's context, so the first call must come after that context exists.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private AppSettings() {
        prefs = BusinessBaseApplication.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getDeviceName() {
        // Returns null until a non-null name has been stored.
        return prefs.getString("device_name", null);
    }

    public void setDeviceName(String deviceName) {
        // A null name is ignored: nothing is written, no event is posted, and any earlier name
        // stays.
        if (deviceName != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("device_name", deviceName);
            // commit() writes synchronously before the event is posted, so a listener that reads
            // the preferences sees the new value.
            editor.commit();
            // The integer code tells listeners which setting changed; the new name is passed as
            // the event's payload.
            EventBus.instance.post(new NamedEvent("setting_changed"), 32768, Event.EventRank.NORMAL, deviceName);
        }
    }

    /**
     * Callers that write through this object directly bypass the change events that the setters
     * post.
     */
    public SharedPreferences getPreferences() {
        return prefs;
    }

    public boolean isReceiveFastTransfer() {
        return prefs.getBoolean("receive_fast_transfer", false);
    }

    public int getBackupQuality() {
        // Reads 0 when the value was never set.
        return prefs.getInt("backup_quality", 0);
    }

    public void setBackupQuality(int backupQuality) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("backup_quality", backupQuality);
        editor.commit();
        EventBus.instance.post(new NamedEvent("setting_changed"), 32770, Event.EventRank.NORMAL, Integer.valueOf(backupQuality));
    }

    public boolean isAutoBackupInWifi() {
        return prefs.getBoolean("auto_backup_in_wifi", false);
    }

    public void setAutoBackupInWifi(boolean autoBackupInWifi) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("auto_backup_in_wifi", autoBackupInWifi);
        editor.commit();
        EventBus.instance.post(new NamedEvent("setting_changed"), 32771, Event.EventRank.NORMAL, Boolean.valueOf(autoBackupInWifi));
    }

    public String getUploadServerWns() {
        // The stored strategy defaults to 1 and is mapped by ServerConfig. For example, an unset
        // key reads 1, which hits the default branch there and returns null.
        return ServerConfig.getServerAddress(prefs.getInt("upload_server_wns", 1));
    }

    /**
     * Unlike the backup and network setters, this one and setUploadServerUpload post no event, so
     * the change is seen only on the next read.
     */
    public void setUploadServerWns(int strategy) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("upload_server_wns", strategy);
        editor.commit();
    }

    public int getUploadServerUpload() {
        return prefs.getInt("upload_server_upload", 0);
    }

    public void setUploadServerUpload(int strategy) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("upload_server_upload", strategy);
        editor.commit();
    }

    public boolean isAutoStopInLowpower() {
        // This is the only boolean setting here whose default is true.
        return prefs.getBoolean("auto_stop_in_lowpower", true);
    }
    
    public boolean isExecCloudTaskNoWifi() {
        return prefs.getBoolean("exec_cloud_task_no_wifi", false);
    }


    public void setAutoStopInLowpower(boolean autoStopInLowpower) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("auto_stop_in_lowpower", autoStopInLowpower);
        editor.commit();
        EventBus.instance.post(new NamedEvent("setting_changed"), 32772, Event.EventRank.NORMAL, Boolean.valueOf(autoStopInLowpower));
        // After the event, one of two broadcast actions is chosen by the new value: true sends
        // NOTIFY_POWERLOW_ALERT, false sends NOTIFY_POWERLOW_NOALERT.
        String action = autoStopInLowpower ? ConstantsSdCardBackup.NOTIFY_POWERLOW_ALERT:ConstantsSdCardBackup.NOTIFY_POWERLOW_NOALERT;
        BusinessBaseApplication.getAppContext().sendBroadcast(new Intent(action));
    }
    // 开启非WiFi执行上云任务接口
    public void setExecCloudTaskNoWifi(boolean execcloudtask) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("exec_cloud_task_no_wifi", execcloudtask);
        editor.commit();
    }

    public int getUploadNetworkEnvironment() {
        return prefs.getInt("upload_network_environment", 0);
    }

    public void setUploadNetworkEnvironment(int networkEnvironment) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("upload_network_environment", networkEnvironment);
        editor.commit();
        EventBus.instance.post(new NamedEvent("setting_changed"), 32773, Event.EventRank.NORMAL, Integer.valueOf(networkEnvironment));
    }

    public String getApkUpdateLastReceiveVersion() {
        // The key string must stay exactly as written, or values already stored under it can no
        // longer be read.
        return prefs.getString("setting_apk_update_last_reveice_version", null);
    }

    public void setApkUpdateLastReceiveVersion(String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("setting_apk_update_last_reveice_version", version);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Reads true until setFirstTimeLaunch(false) is stored.
        return prefs.getBoolean("first_time_launch", true);
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_time_launch", firstTimeLaunch);
        editor.commit();
    }

    /**
     * The edit-save flag is an int: this method and enableEditSave write 0 and 1, and getEditSave
     * reads 0 when the key is unset.
     */
    public void resetEditSave() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("setting_edit_save", 0);
        editor.commit();
    }

    public void enableEditSave() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("setting_edit_save", 1);
        editor.commit();
    }

    public int getEditSave() {
        return prefs.getInt("setting_edit_save", 0);
    }

    /**
     * Returns true only while the stored flag is absent or true, and flips it to false at the same
     * time. The first call returns true and every later call returns false, even across restarts.
     */
    public boolean checkFirstEditSave(Context context) {
        boolean firstEditSave = prefs.getBoolean("setting_edit_first_save", true);
        if (firstEditSave) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("setting_edit_first_save", false);
            editor.commit();
        }
        return firstEditSave;
    }

    public String getDirBlackVersion() {
        // The default is the string "0", not null.
        return prefs.getString("dir_black_version", "0");
    }

    public void setDirBlackVersion(String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dir_black_version", version);
        editor.commit();
    }

}
