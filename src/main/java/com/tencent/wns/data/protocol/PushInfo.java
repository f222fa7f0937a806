/*
 * Holds the uin and token that PushResponseRequest reads when it builds its PushRsp body.
 */
package com.tencent.wns.data.protocol;

public class PushInfo {
    long uin = 0;

    String token = "";

    public PushInfo(long uin, String token) {
        this.setUin(uin);
        this.setToken(token);
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
