package com.tencent.albummanage.business.account.logic;

import android.util.Base64;

/**
 * The signature of a signed-in user that other services take: the login type (1 WeChat, 3 QQ),
 * the openid and the WNS tickets A2, B2 and the B2 session key. encode / decode keep it as one
 * string in the preferences.
 */
public class LoginUserSig {
    private int loginType = -1;
    private byte[] openID;
    private byte[] a2;
    private byte[] b2;
    private byte[] b2Gt;

    public LoginUserSig() {
    }

    public LoginUserSig(int loginType, byte[] openID, byte[] a2, byte[] b2, byte[] b2Gt) {
        this.loginType = loginType;
        this.openID = openID;
        this.a2 = a2;
        this.b2 = b2;
        this.b2Gt = b2Gt;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public byte[] getOpenID() {
        return openID;
    }

    public void setOpenID(byte[] openID) {
        this.openID = openID;
    }

    public byte[] getA2() {
        return a2;
    }

    public void setA2(byte[] a2) {
        this.a2 = a2;
    }

    public byte[] getB2() {
        return b2;
    }

    public void setB2(byte[] b2) {
        this.b2 = b2;
    }

    public byte[] getB2Gt() {
        return b2Gt;
    }

    public void setB2Gt(byte[] b2Gt) {
        this.b2Gt = b2Gt;
    }

    /** "loginType|openID|a2|b2|b2Gt", each byte field in Base64 (empty for null). */
    public String encode() {
        return loginType + "|" + encode(openID) + "|" + encode(a2) + "|" + encode(b2) + "|" + encode(b2Gt);
    }

    /** null for null or a string that encode did not write. */
    public static LoginUserSig decode(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split("\\|", -1);
        if (parts.length != 5) {
            return null;
        }
        try {
            return new LoginUserSig(Integer.parseInt(parts[0]), decodeBytes(parts[1]), decodeBytes(parts[2]),
                    decodeBytes(parts[3]), decodeBytes(parts[4]));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String encode(byte[] value) {
        return value == null ? "" : Base64.encodeToString(value, Base64.NO_WRAP);
    }

    private static byte[] decodeBytes(String value) {
        return value.length() == 0 ? null : Base64.decode(value, Base64.NO_WRAP);
    }
}
