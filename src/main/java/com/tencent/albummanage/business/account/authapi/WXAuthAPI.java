/*
 * Holds one WeChat API object for the whole app. getInstance lazily builds the single instance
 * from the application context, and the constructor calls init. init reads the app id from
 * resources, creates the API and registers that id. Callers either fetch the API directly or pass
 * incoming intents to setHandle, which forwards them to the given event handler.
 */
package com.tencent.albummanage.business.account.authapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAuthAPI {

    private static WXAuthAPI instance;
    private IWXAPI api;
    public String APPID;
    public static final String SCOPE = "snsapi_userinfo";

    /**
     * The first check skips locking once the instance exists. The check inside the lock makes
     * concurrent first calls create only one instance.
     */
    public static WXAuthAPI getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            synchronized (WXAuthAPI.class) {
                if (instance == null) {
                    // Storing the application context rather than the caller's context keeps the
                    // singleton from holding on to an activity.
                    instance = new WXAuthAPI(context.getApplicationContext());
                }
                return instance;
            }
        }
    }

    private WXAuthAPI(Context context) {
        init(context);
    }

    /**
     * Public and repeatable: each call replaces APPID and api with new objects and registers
     * again.
     */
    public void init(Context context) {
        APPID = context.getResources().getString(R.string.wxappid);
        api = WXAPIFactory.createWXAPI(context, APPID, false);
        api.registerApp(APPID);
    }

    public IWXAPI getWXAPI() {
        return api;
    }

    public boolean isInit() {
        return api != null;
    }

    public void setHandle(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        api.handleIntent(intent, iwxapiEventHandler);
    }

    /**
     * A RuntimeException from the SDK is reported as not installed rather than passed to the
     * caller.
     */
    public boolean isWXAppInstalled() {
        boolean installed = false;
        try {
            installed = api.isWXAppInstalled();
        } catch (RuntimeException e) {
            // NOP
        }

        return installed;
    }

}
