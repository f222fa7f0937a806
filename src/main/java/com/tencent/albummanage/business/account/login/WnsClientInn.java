package com.tencent.albummanage.business.account.login;

import com.tencent.wns.client.WnsClientApi;
import com.tencent.wnshelper.WnsInitializer;

/**
 * Holds the application's one WNS client: sign-in, login and every request go through it.
 */
public class WnsClientInn {
    private static final WnsClientInn sInstance = new WnsClientInn();
    private WnsClientApi mWnsClient;

    public static WnsClientInn getInstance() {
        return sInstance;
    }

    public synchronized WnsClientApi getWnsClient() {
        if (mWnsClient == null) {
            mWnsClient = new WnsClientApi(WnsInitializer.buildClient());
        }
        return mWnsClient;
    }
}
