/*
 * Starts a QQ login and reports its outcome as a broadcast limited to this app's package. auth
 * creates a fresh Tencent SDK object, logs out whatever session it held, and launches login with
 * the shared mListener. The listener turns every outcome into an ACTION_AUTH_QQ_FINISHED intent.
 * On success the intent carries openid, token and expiry; on failure it carries an error code and
 * message. After either broadcast it calls release. Each auth call replaces mTencent, so release
 * acts only on the most recent SDK object. Instances come from a lazily created singleton.
 */
package com.tencent.albummanage.business.account.authapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.albummanage.business.GlobalEventConstants;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthAPI {

    private static final String TAG = "QQAuthAPI";

    private static final String SCOPE = "all";
    public static final String APPID = "YOUR_QQ_APP_ID";
    private Tencent mTencent;

    /**
     * The context argument is ignored by create; getInstance always passes the application
     * context.
     */
    private static final Singleton<QQAuthAPI, Context> sInstance = new Singleton<QQAuthAPI, Context>() {
        @Override
        protected QQAuthAPI create(Context arg) {
            return new QQAuthAPI();
        }
    };

    QQAuthAPI() {
    }

    /**
     * Returns true only when the login flow was started without throwing. The login result itself
     * arrives later through mListener as a broadcast, never as this return value.
     */
    public boolean auth(Activity activity) {
        boolean startSucceed;
        try {
            mTencent = Tencent.createInstance(APPID, BusinessBaseApplication.getAppContext());
            // Logging out first drops any session the SDK object kept before the new login starts.
            mTencent.logout(activity.getApplicationContext());
            mTencent.login(activity, SCOPE, mListener);
            startSucceed = true;
        } catch (Throwable e) {
            startSucceed = false;
            LogUtil.w(TAG, "fail to auth with QQ", e);
        }
        return startSucceed;
    }

    /**
     * Does nothing when auth has never run, because mTencent is only assigned there.
     */
    public void release() {
        if (mTencent != null) {
            mTencent.releaseResource();
        }
    }

    public static QQAuthAPI getInstance() {
        return sInstance.get(BusinessBaseApplication.getAppContext());
    }

    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String EXPIRE_TIME_KEY = "expires_in";
    private static final String OPENID_KEY = "openid";

    /**
     * A single listener is shared by every auth call. Each callback path ends in exactly one
     * broadcast followed by release.
     */
    private final IUiListener mListener = new IUiListener() {

        @Override
        public void onError(UiError e) {
            LogUtil.w(TAG, "error occurs when auth with QQ, errorCode:" + e.errorCode + " errorMsg:"
                    + e.errorMessage + " errorDetail:" + e.errorDetail);
            onAuthFailed(e.errorCode, e.errorMessage);
        }

        @Override
        public void onCancel() {
            LogUtil.d(TAG, "cancel");
            // Cancellation uses code -1, the same code as a malformed response. Receivers can tell
            // them apart only by the message, which is non-null here and null there.
            onAuthFailed(-1, "取消登录");
        }

        @Override
        public void onComplete(Object object) {
            // The response must be a JSONObject holding openid, access_token and expires_in. A
            // missing or mistyped key throws JSONException, which becomes a failure with code -1
            // and a null message.
            if (object != null && object instanceof JSONObject) {
                try {
                    JSONObject json = (JSONObject) object;
                    onAuthSucceed(json.getString(OPENID_KEY),
                            json.getString(ACCESS_TOKEN_KEY), json.getLong(EXPIRE_TIME_KEY));
                } catch (JSONException e) {
                    // 不记录返回内容，其中可能含有 access_token
                    LogUtil.e(TAG, "error occurs when retrieve from auth response", e);
                    onAuthFailed(-1, null);
                }

            } else {
                LogUtil.e(TAG, "error occurs when retrieve from object " + object);
                onAuthFailed(-1, null);
            }
        }

        private void onAuthSucceed(String id, String token, long expireTime) {
            LogUtil.d(TAG, "onAuthSucceed");
            Intent intent = new Intent(GlobalEventConstants.OAuth.ACTION_AUTH_QQ_FINISHED);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_SUCCEED, true);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ID, id);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_TOKEN, token);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_EXPIRE_TIME, expireTime);
            Context appContext = BusinessBaseApplication.getAppContext();
            // Setting the package keeps the token-bearing broadcast inside this app's receivers.
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);

            // Releases the SDK object only after the broadcast has been sent.
            release();
        }

        private void onAuthFailed(int errorCode, String errMsg) {
            LogUtil.d(TAG, "onAuthFailed");
            Intent intent = new Intent(GlobalEventConstants.OAuth.ACTION_AUTH_QQ_FINISHED);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_SUCCEED, false);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ERROR_CODE, errorCode);
            intent.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ERROR_MSG, errMsg);
            Context appContext = BusinessBaseApplication.getAppContext();
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);

            release();
        }
    };
}
