/*
 * Holds an authentication request's fields in the shared Bundle: business buffer, openid, code,
 * token with its expiry, login type, and app identifiers.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class AuthRequest extends IpcPayload {

    public AuthRequest() {
    }

    public AuthRequest(Bundle bundle) {
        super(bundle);
    }

    public byte[] getBusiBuff() {
        return bundle.getByteArray("busiBuff");
    }

    public void setBusiBuff(byte[] busiBuff) {
        bundle.putByteArray("busiBuff", busiBuff);
    }

    public String getOpenid() {
        return bundle.getString("openid");
    }

    public void setOpenid(String openid) {
        bundle.putString("openid", openid);
    }

    public String getCode() {
        return bundle.getString("code");
    }

    public void setCode(String code) {
        bundle.putString("code", code);
    }

    public String getNameAccount() {
        return bundle.getString("nameAccount");
    }

    /**
     * Action, data, the app ids and the name account have getters only. In this class they are
     * filled only by a bundle passed to the Bundle constructor or written through getBundle.
     */
    public int getAction() {
        return bundle.getInt("action");
    }

    public byte[] getData() {
        return bundle.getByteArray("data");
    }

    /**
     * getLong returns 0 for a missing key, so an unset app id cannot be told apart from a real 0.
     */
    public long getSrcAppId() {
        return bundle.getLong("srcAppId");
    }

    public long getAppId() {
        return bundle.getLong("appId");
    }

    public long getSubAppId() {
        return bundle.getLong("subAppId");
    }

    /**
     * Uses the key "loginType", while AccountArgs stores its login type under "login.type".
     */
    public void setLoginType(int loginType) {
        bundle.putInt("loginType", loginType);
    }

    public int getLoginType() {
        return bundle.getInt("loginType");
    }

    public String getToken() {
        return bundle.getString("token");
    }

    public void setToken(String token) {
        bundle.putString("token", token);
    }

    /**
     * Both ends must spell the key "expireTtime" the same way; reading a different key yields 0.
     */
    public long getExpireTtime() {
        return bundle.getLong("expireTtime");
    }

    public void setExpireTtime(long expireTtime) {
        bundle.putLong("expireTtime", expireTtime);
    }
}
