/*
 * Activity that receives callbacks from the WeChat SDK. onCreate hands the launching intent to
 * WXAuthAPI with this activity as the event handler, and the SDK then calls onReq or onResp. Auth
 * responses are broadcast within the app's own package, either as a success with the returned code
 * or as a failure with an error code and message. Message-sharing responses show a toast. Both
 * callbacks finish the activity.
 */
package com.tencent.albummanage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.albummanage.business.GlobalEventConstants;
import com.tencent.albummanage.business.account.authapi.WXAuthAPI;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WXAuthAPI wxAuthAPI = WXAuthAPI.getInstance(this);
        // The handler is registered only here; onNewIntent only replaces the stored intent.
        wxAuthAPI.setHandle(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that come from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Intent broadcast = new Intent(GlobalEventConstants.OAuth.ACTION_AUTH_WECHAT_FINISHED);
            // setPackage limits the broadcast to this app's own package, so only receivers in the
            // same app get the auth result.
            broadcast.setPackage(getPackageName());
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On success the response is a SendAuth.Resp, and its code is sent as the auth ID.
                String authID = ((SendAuth.Resp) resp).code;
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_SUCCEED, true);
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ID, authID);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED
                    || resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                LogUtil.w("WXAuthAPI", "cancel wx auth");
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_SUCCEED, false);
                // Denial and cancellation share one outcome: a fixed error code of -1 and a fixed
                // cancel message, in place of the SDK's code.
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ERROR_CODE, -1);
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ERROR_MSG, "取消登录");
            } else {
                LogUtil.w("WXAuthAPI", "fail to auth with wechat, errorCode:" + resp.errCode
                        + " errorMsg:" + resp.errStr);
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_SUCCEED, false);
                // Any other failure passes on the SDK's own error code and text.
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ERROR_CODE,
                        resp.errCode);
                broadcast.putExtra(GlobalEventConstants.OAuth.EXTRA_AUTH_ERROR_MSG,
                        resp.errStr);
            }
            
            // Sent through the application context rather than this activity, which finishes right
            // after.
            BusinessBaseApplication.getAppContext().sendBroadcast(broadcast);
            
        } else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(BusinessBaseApplication.getAppContext(), "分享成功");
            } else {
                // A failed share with no error text shows nothing.
                if(!TextUtils.isEmpty(resp.errStr)) {
                    ToastUtils.show(BusinessBaseApplication.getAppContext(), resp.errStr);
                }
            }
        }
        // Runs for every response type, including types not handled above.
        finish();
    }
}
