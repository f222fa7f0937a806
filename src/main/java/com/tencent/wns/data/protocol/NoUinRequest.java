/*
 * Performs a "wns.loginnouin" login by key agreement. buildBusiData creates an OpenSSLNative
 * agent, derives a public key from the seed and sends both. onSuccess reads the assigned uin and
 * the server's public key from the reply's Extra, derives the shared key with the same agent and
 * seed, and decrypts BusiBuff into a WnsCmdLoginRsp that reaches the callback as a B2Ticket, or
 * else as error 0x020E. buildBusiData must run before onSuccess, because keyAgent is only created
 * there.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginNoUinReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginNoUinRsp;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.openssl.OpenSSLNative;
import com.tencent.wns.util.JceCodec;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.log.WnsLog;

import oicq.wlogin_sdk.tools.cryptor;

public class NoUinRequest extends BaseRequest {

    /**
     * Null until buildBusiData runs; onSuccess reuses it to turn the server key into the
     * decryption key.
     */
    OpenSSLNative keyAgent;

    private byte[] pubKey;

    /**
     * Used both for the public key and for the later key derivation, so it must stay the same
     * between buildBusiData and onSuccess; setKey replaces it.
     */
    private String pubKeySeed;

    public NoUinRequest(String pubKeySeed, long uin) {
        super(uin);
        this.setCommand("wns.loginnouin");
        setKey(pubKeySeed);
        WnsLog.info("NoUinRequest", "NoUinRequest init");
    }

    public void setKey(String key) {
        pubKeySeed = key;
    }

    @Override
    void onSuccess(QmfDownstream downstream) {
        if (downstream == null)
            return;

        // If Extra is missing or fails to decode, uin stays 0 and serverKey null; the exception is
        // logged at info and handling continues.
        long uin = 0;
        byte[] serverKey = null;
        try {
            UniAttribute attr = new UniAttribute();
            attr.decode(downstream.Extra);
            WnsCmdLoginNoUinRsp rsp = (WnsCmdLoginNoUinRsp) attr
                    .get("wns.loginnouin");
            uin = rsp.uin_id_ex;
            serverKey = rsp.public_serverkey;
        } catch (Exception e) {
            serverKey = null;
            WnsLog.info("NoUinRequest", "Extra Decode Failed", e);
        }
        // The decoded uin replaces the request's uin and session before any callback, even when it
        // is 0 after a decode failure.
        setUin(uin);
        updateSession(uin);
        byte[] keyEncData = downstream.BusiBuff;
        byte[] data = null;
        // Without a server key the error callback fires, but the raw BusiBuff is still tried below
        // as an unencrypted login reply, so a second callback may follow.
        if (serverKey == null) {
            if (callback != null) {
                callback.onError(uin, 0x020E, "服务器的公钥获取失败");
            }
            data = keyEncData;
        } else if (keyEncData != null) {
            try {
                byte[] serverKey4Save = keyAgent.generatePriKey(serverKey,
                        pubKeySeed);
                // If derivation returns null or throws, data stays null and the empty-reply error
                // below is raised.
                if (serverKey4Save != null) {
                    data = cryptor.decrypt(keyEncData, 0, keyEncData.length,
                            serverKey4Save);
                }
            } catch (Exception e) {
                WnsLog.info("NoUinRequest", "Key Agree Failed", e);
            }
        } else {
            // Reached only when BusiBuff is null, so data stays null and ends in the empty-reply
            // error.
            data = keyEncData;
        }

        if (data == null || data.length <= 0) {
            if (callback != null) {
                callback.onError(uin, 0x020E, "服务器回应读取失败");
            }
        } else {
            WnsLog.info("NoUinRequest",
                    String.format("[S:%d] ", this.getSeqNo())
                            + "UinRequest success");
            WnsCmdLoginRsp rsp = (WnsCmdLoginRsp) JceCodec.deserialize(
                    WnsCmdLoginRsp.class, data);
            if (rsp == null) {
                WnsLog.error("NoUinRequest", "WnsCmdLoginRsp null");
                if (callback != null) {
                    callback.onError(uin, 0x020E, "服务器回应错误");
                }
            } else {
                if (callback != null) {
                    // The ticket uses the decoded uin with the reply's B2, GTKEY_B2 and UID, and
                    // passes protocolFlag as the combined flag.
                    callback.onResult(uin, 0, new B2Ticket(uin, rsp.B2,
                            rsp.GTKEY_B2, rsp.UID), protocolFlag);
                }
            }
        }
        reportEvent("wns.internal.login.b2", downstream, "protocol = "
                + this.getProtocol());
        // The access collector is flushed and uploaded after every non-null reply, whatever the
        // callback outcome.
        com.tencent.wns.access.AccessCollector.getInstance().flush();
        com.tencent.wns.access.AccessCollector.getInstance().upload();

    }

    @Override
    void onFailure(int errCode, String message) {
        WnsLog.error("NoUinRequest", String.format("[S:%d] ", this.getSeqNo())
                + "NoUinRequest failed errCode = " + errCode);
        if (callback != null) {
            // Failures report uin 0 because no uin has been assigned yet.
            callback.onError(0L, errCode, message);
        }
        reportEvent("wns.internal.login.b2", errCode, "protocol = "
                + this.getProtocol());

    }

    @Override
    byte[] buildBusiData() {
        WnsLog.info("NoUinRequest", "NoUinRequest getBusiData");

        // 1、创建一个协商对象
        try {
            keyAgent = new OpenSSLNative();
            pubKey = keyAgent.generatePubKey(pubKeySeed);
        } catch (Throwable e) {
            WnsLog.warn("NoUinRequest", "NoUinRequest getBusiData Faild", e);
            // A null body is returned when agent creation or key generation throws anything,
            // native load errors included, because Throwable is caught.
            return null;
        }
        return JceCodec.serialize(new WnsCmdLoginNoUinReq(pubKey, pubKeySeed));
    }

    @Override
    protected Cryptor createCipher() {
        return new PlainCipher();
    }

}
