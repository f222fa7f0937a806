/*
 * Decides whether the settings, about and check-update entrances show a "new" badge for an
 * available update. For settings and about, the constructor loads each entrance's last
 * acknowledged version from SharedPreferences through EntranceVersionHelper into a map.
 * clearEntranceNewIcon then updates both that map and storage. The check-update entrance ignores
 * acknowledged versions and follows hasUpdate alone.
 */
package com.tencent.albummanage.business.apk_update;

import android.content.SharedPreferences;

import com.tencent.albummanage.global.base.BusinessBaseApplication;

import java.util.HashMap;

public class EntranceNewIconStrategy {
    public static final int ABOUT_BUTTON = 1;
    public static final int CHECK_UPDATE = 2;
    public static final int SETTING_BUTTON = 0;
    private static final String TAG = "EntranceNewIconStrategy";
    private static EntranceNewIconStrategy sInstance;
    /**
     * Indexed by the type values below, so each name's position must match its constant; these
     * names are also the preference keys.
     */
    public static final String[] EntranceTypeName = {"SETTING_BUTTON", "ABOUT_BUTTON", "CHECK_UPDATE"};
    public static final int[] EntranceType = {SETTING_BUTTON, ABOUT_BUTTON, 2};
    private HashMap mEntranceVersionsMap = new HashMap();

    private EntranceNewIconStrategy() {
        for (int i : EntranceType) {
            Integer key = Integer.valueOf(i);
            this.mEntranceVersionsMap.put(key, EntranceVersionHelper.getsInstance().getEntranceVersion(key));
        }
    }

    public static EntranceNewIconStrategy getInstance() {
        if (sInstance == null) {
            sInstance = new EntranceNewIconStrategy();
        }
        return sInstance;
    }

    /**
     * For settings or about, returns true when an update exists with a non-null version and either
     * none was acknowledged or the acknowledged one differs; for example, stored 2.0 with server
     * 2.1 shows the badge until it is cleared.
     */
    public boolean hasNewIcon(ApkUpdateInfo apkUpdateInfo, Integer entranceType) {
        if (apkUpdateInfo == null) {
            return false;
        }
        switch (entranceType.intValue()) {
            case SETTING_BUTTON /* 0 */:
            case ABOUT_BUTTON /* 1 */:
                boolean result = false;
                if (apkUpdateInfo.hasUpdate() && apkUpdateInfo.lastVersion != null) {
                    String oldVersion = (String) this.mEntranceVersionsMap.get(entranceType);
                    if (oldVersion == null || !apkUpdateInfo.lastVersion.equals(oldVersion)) {
                        result = true;
                    }
                }
                return result;
            case 2:
                return apkUpdateInfo.hasUpdate();
            default:
                return false;
        }
    }

    public void clearEntranceNewIcon(Integer entranceType, ApkUpdateInfo apkUpdateInfo) {
        if (apkUpdateInfo != null) {
            // The map takes the version even when it is null, but storage keeps its previous value
            // in that case, so a restart reloads the older version.
            this.mEntranceVersionsMap.put(entranceType, apkUpdateInfo.lastVersion);
            EntranceVersionHelper.getsInstance().saveEntranceVersion(entranceType, apkUpdateInfo.lastVersion);
        }
    }

    static class EntranceVersionHelper {
        private static final String FILE_NAME = "entrance_version";
        private static final String TAG = "EntranceVersionHelper";
        private static EntranceVersionHelper sInstance;
        /**
         * Mode 0 is Context.MODE_PRIVATE.
         */
        private SharedPreferences mSharedPreferences = BusinessBaseApplication.getAppContext().getSharedPreferences(FILE_NAME, 0);

        private EntranceVersionHelper() {
        }

        static EntranceVersionHelper getsInstance() {
            if (sInstance == null) {
                sInstance = new EntranceVersionHelper();
            }
            return sInstance;
        }

        String getEntranceVersion(Integer entranceType) {
            // Types outside 0 to 2 throw ArrayIndexOutOfBoundsException from the name lookup.
            return this.mSharedPreferences.getString(EntranceNewIconStrategy.EntranceTypeName[entranceType.intValue()], null);
        }

        void saveEntranceVersion(Integer entranceType, String version) {
            if (version != null) {
                SharedPreferences.Editor editor = this.mSharedPreferences.edit();
                editor.putString(EntranceNewIconStrategy.EntranceTypeName[entranceType.intValue()], version);
                // commit writes synchronously on the calling thread.
                editor.commit();
            }
        }
    }
}
