/*
 * Stand-in for the crash report SDK's com.tencent.feedback.eup.CrashStrategyBean (an outside
 * crash reporting service that cannot be had here): how crash records are kept. The stand-in
 * keeps them locally and honours the number of records to keep.
 */
package com.tencent.feedback.eup;

public class CrashStrategyBean {
    boolean merged;
    boolean storeCrashSdcard;
    int crashSdcardMaxSize;
    int maxStoredNum = 10;
    int maxUploadNumGprs;
    int maxUploadNumWifi;
    int maxLogRow;

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public void setStoreCrashSdcard(boolean store) {
        this.storeCrashSdcard = store;
    }

    public void setCrashSdcardMaxSize(int size) {
        this.crashSdcardMaxSize = size;
    }

    public void setMaxStoredNum(int num) {
        this.maxStoredNum = num;
    }

    public void setMaxUploadNum_GPRS(int num) {
        this.maxUploadNumGprs = num;
    }

    public void setMaxUploadNum_Wifi(int num) {
        this.maxUploadNumWifi = num;
    }

    public void setMaxLogRow(int rows) {
        this.maxLogRow = rows;
    }
}
