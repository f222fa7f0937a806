/*
 * Holds the result of one update check: the server's update level, its latest version name and the
 * download page URL.
 */
package com.tencent.albummanage.business.apk_update;

public final class ApkUpdateInfo {
    public final String downloadPageUrl;
    public final String lastVersion;
    public final int updateLevel;

    public ApkUpdateInfo(int updateLevel, String lastVersion, String downloadPageUrl) {
        this.updateLevel = updateLevel;
        this.lastVersion = lastVersion;
        this.downloadPageUrl = downloadPageUrl;
    }

    /**
     * True for every level other than LEVEL_NO_UPDATE, including values outside the four defined
     * levels.
     */
    public boolean hasUpdate() {
        return this.updateLevel != ApkUpdateChecker.LEVEL_NO_UPDATE;
    }

    @Override
    public String toString() {
        return "updateLevel=" + String.valueOf(this.updateLevel) + ";lastVersion=" + this.lastVersion + ";downloadPageUrl=" + this.downloadPageUrl;
    }
}
