/*
 * Wraps a preference store named "setting", obtained through Preference.getGlobalPreference,
 * behind a lazily created singleton with typed getters and setters and a few named flags. One
 * Editor, created in the constructor, is reused by every setter, and each setter commits
 * immediately. Missing keys read as false, "" or -1, depending on the type.
 */
package com.tencent.albummanage.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syteria.utils.Preference;
import com.tencent.albummanage.global.base.BusinessBaseApplication;

public class SettingUtil {
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private static SettingUtil instance;

    private SettingUtil(Context context) {
        preferences = Preference.getGlobalPreference(context, "setting");
        editor = preferences.edit();
    }

    /**
     * A null context falls back to the application context. The context matters only on the first
     * call, because the instance is cached after that.
     */
    public static SettingUtil getInstance(Context context) {
        if (context == null)
            context = BusinessBaseApplication.getAppContext();
        if(instance == null) {
            instance = new SettingUtil(context);
        }
        return instance;
    }
    
    public static SettingUtil getInstance() {
        return getInstance(null);
    }
    
    /**
     * "first_run" is stored as true once the first run is done, so an absent key reads false and
     * this returns true until setFirstRunDone is called.
     */
    public boolean isFirstRun() {
        return !getBooleanSetting("first_run");
    }

    public void setFirstRunDone() {
        setBooleanSetting("first_run", true);
    }
    
    public boolean getBooleanSetting(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanSetting(String key, boolean newValue) {
        Logger.info("SettingUtil", " key "+ key + " value "+ newValue);
        editor.putBoolean(key, newValue);
        editor.commit();
    }
    
    public void setStringSetting(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringSetting(String key) {
        return preferences.getString(key, "");
    }
    
    public int getIntSetting(String key) {
        // Returns -1 when the key is unset. getAppVersion and needsDatabaseUpgrade both rely on
        // this value.
        return preferences.getInt(key, -1);
    }
    
    public void setIntSetting(String key, int newValue) {
        editor.putInt(key, newValue);
        editor.commit();
    }
    
    public void setLongSetting(String key, long newValue) {
        // An OutOfMemoryError during the write is logged and swallowed, so the value may not be
        // stored.
        try {
            editor.putLong(key, newValue);
            editor.commit();
        } catch (OutOfMemoryError err) {
            Logger.e("SettingUtil", "setLongSetting", err);
        }
    }
    
    /**
     * An upgrade is reported when "database_created" was never set true, or when the stored
     * version is below 67. An unset version reads -1. For example, -1 or 66 gives true, while 67
     * gives false.
     */
    public boolean needsDatabaseUpgrade() {
        Logger.info("SettingUtil", "database created: " + getBooleanSetting("database_created"));
        if (!getBooleanSetting("database_created")) {
            return true;
        }
        if (67 > getIntSetting("database_version")) {
            return true;
        }
        return false;
    }

    public int getAppVersion() {
        return getIntSetting("app_version");
    }
    
    public void setAppVersion(int newValue) {
        try {
            editor.putInt("app_version", newValue);
            editor.commit();
        } catch (OutOfMemoryError err) {
            Logger.e("SettingUtil", "setAppVersion error", err);
        }
    }
}
