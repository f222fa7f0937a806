/*
 * Decides whether to show the forced or the suggested update prompt for an ApkUpdateInfo. A forced
 * prompt needs LEVEL_FORCE_UPDATE and a server version newer than the running one. A suggested
 * prompt needs LEVEL_SUGGEST_UPDATE, a newer version, and a version different from the one
 * AppSettings last recorded as received.
 */
package com.tencent.albummanage.business.apk_update;

import com.tencent.albummanage.util.AppSettings;
import com.tencent.albummanage.util.version.VersionInfo;

public class ApkUpdateStrategy {
    public static boolean needShowForceUpdate(ApkUpdateInfo info) {
        if (info == null || info.updateLevel != ApkUpdateChecker.LEVEL_FORCE_UPDATE || !isNeedUpdateBYCurrVersion(info)) {
            return false;
        }
        return true;
    }

    public static boolean needShowSuggestUpdate(ApkUpdateInfo info) {
        if (!isNeedUpdateVersion(info)) {
            return false;
        }
        return true;
    }

    private static boolean isNeedUpdateVersion(ApkUpdateInfo info) {
        if (!isNeedUpdateBYLastVersion(info) || !isNeedUpdateBYCurrVersion(info)) {
            return false;
        }
        return true;
    }

    /**
     * Compares the dot-separated numeric parts of the server version against the current one, left
     * to right; missing current parts count as 0 and extra current parts are ignored. For example,
     * current 1.2 against 1.2.1 returns true at the third part because 1 > 0, while current 1.3
     * against 1.2.9 returns false at the second part. A non-numeric part makes parseInt throw
     * NumberFormatException.
     */
    private static boolean isNeedUpdateBYCurrVersion(ApkUpdateInfo info) {
        if (info == null || info.lastVersion == null) {
            return false;
        }
        String currVer = VersionInfo.getVersionName();
        String[] currStrs = currVer.split("\\.");
        String[] lastStrs = info.lastVersion.split("\\.");
        for (int i = 0; i < lastStrs.length; i++) {
            int currV = 0;
            if (i < currStrs.length) {
                currV = Integer.parseInt(currStrs[i]);
            }
            if (Integer.parseInt(lastStrs[i]) > currV) {
                return true;
            }
            if (Integer.parseInt(lastStrs[i]) < currV) {
                return false;
            }
        }
        return false;
    }

    private static boolean isNeedUpdateBYLastVersion(ApkUpdateInfo info) {
        if (info == null || info.lastVersion == null || info.updateLevel != ApkUpdateChecker.LEVEL_SUGGEST_UPDATE) {
            return false;
        }
        String lastReceivedVersion = AppSettings.getInstance().getApkUpdateLastReceiveVersion();
        if (!info.lastVersion.equals(lastReceivedVersion)) {
            return true;
        }
        return false;
    }
}
