/*
 * Carries account fields for an IPC call as typed getters and setters over the inherited Bundle.
 * Each accessor reads or writes one fixed string key, and the Bundle constructor wraps a bundle
 * received from another process.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class AccountArgs extends IpcPayload {

    public AccountArgs() {
    }

    public AccountArgs(Bundle bundle) {
        super(bundle);
    }

    public String getNameAccount() {
        return bundle.getString("nameAccount");
    }

    public void setNameAccount(String account) {
        bundle.putString("nameAccount", account);
    }

    public String getUid() {
        return bundle.getString("uid");
    }

    public void setUid(String uid) {
        bundle.putString("uid", uid);
    }

    /**
     * Bundle.getBoolean returns false when the "guest" key is absent, so an unset flag reads as
     * not a guest.
     */
    public boolean getGuest() {
        return bundle.getBoolean("guest");
    }

    public void setGuest(boolean guest) {
        bundle.putBoolean("guest", guest);
    }

    public boolean getPushEnable() {
        return bundle.getBoolean("push.enable");
    }

    public void setPushEnable(boolean pushEnabled) {
        bundle.putBoolean("push.enable", pushEnabled);
    }

    public int getPushFlag() {
        return bundle.getInt("push.flag");
    }

    public void setPushFlag(int flag) {
        bundle.putInt("push.flag", flag);
    }

    /**
     * Writes under "login.type", a different key from the "loginType" that AuthRequest and
     * CommandArgs use.
     */
    public void setLoginType(int type) {
        bundle.putInt("login.type", type);
    }

    public int getLoginType() {
        return bundle.getInt("login.type");
    }
}
