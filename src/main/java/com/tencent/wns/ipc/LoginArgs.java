/*
 * Read-only accessor over a login request bundle. It covers account and app details, type and
 * action codes, mobile, password, country and language codes, and check and message strings.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class LoginArgs extends IpcPayload {

    public LoginArgs() {
    }

    /**
     * Only this constructor can fill the payload, since the class has no setters.
     */
    public LoginArgs(Bundle bundle) {
        super(bundle);
    }

    public String getNameAccount() {
        return bundle.getString("nameAccount");
    }

    public long getAppId() {
        return bundle.getLong("appId");
    }

    public int getAction() {
        return bundle.getInt("action");
    }

    /**
     * Type and action are separate int keys, and each reads as 0 when absent.
     */
    public int getType() {
        return bundle.getInt("type");
    }

    public String getMobile() {
        return bundle.getString("mobile");
    }

    public String getAppName() {
        return bundle.getString("appName");
    }

    public String getAppVersion() {
        return bundle.getString("appVersion");
    }

    /**
     * Country and language are stored as ints and read as 0 when absent.
     */
    public int getCountry() {
        return bundle.getInt("country");
    }

    public int getLanguage() {
        return bundle.getInt("language");
    }

    public int getSigPicType() {
        return bundle.getInt("sigPicType");
    }

    public String getCheckMsg() {
        return bundle.getString("checkMsg");
    }

    public String getCgiMsg() {
        return bundle.getString("cgiMsg");
    }

    public String getPassword() {
        return bundle.getString("password");
    }
}
