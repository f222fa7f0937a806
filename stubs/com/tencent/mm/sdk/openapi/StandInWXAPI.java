/*
 * Stand-in for the WeChat app and its open SDK (com.tencent.mm.sdk). No real account: a sign-in
 * request opens the app's <package>.wxapi.WXEntryActivity, as WeChat does; when that activity hands
 * the intent to handleIntent, a sign-in dialog asks for a WeChat account and the activity gets a
 * SendAuth.Resp whose code is made from what was typed (the same account always gives the same
 * code; an empty account gives an empty code, which the app's own checks then refuse). Cancel
 * answers ERR_USER_CANCEL.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.security.MessageDigest;

final class StandInWXAPI implements IWXAPI {
	private static final String EXTRA_COMMAND = "_wxapi_command_type";
	private static final String EXTRA_STATE = "_wxapi_sendauth_state";

	private final Context context;
	private final String appId;
	private String registeredAppId;

	StandInWXAPI(Context context, String appId) {
		this.context = context.getApplicationContext();
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return appId != null && appId.equals(this.appId);
	}

	/** The stand-in is the WeChat app, so it is always there. */
	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (registeredAppId == null || !(req instanceof SendAuth.Req)) {
			return false;
		}
		String pkg = context.getPackageName();
		Intent intent = new Intent();
		intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
		intent.putExtra(EXTRA_COMMAND, req.getType());
		intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
		if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_SENDAUTH
				|| !(handler instanceof Activity)) {
			return false;
		}
		final String state = intent.getStringExtra(EXTRA_STATE);
		final EditText account = new EditText((Activity) handler);
		account.setId(android.R.id.edit);
		account.setHint("微信号");
		new AlertDialog.Builder((Activity) handler).setTitle("微信登录").setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						String name = account.getText().toString().trim();
						SendAuth.Resp resp = new SendAuth.Resp();
						resp.errCode = BaseResp.ErrCode.ERR_OK;
						resp.state = state;
						resp.code = name.length() == 0 ? "" : code(name);
						handler.onResp(resp);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						cancel(handler, state);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						cancel(handler, state);
					}
				}).show();
		return true;
	}

	private static void cancel(IWXAPIEventHandler handler, String state) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		resp.errStr = "用户取消";
		resp.state = state;
		handler.onResp(resp);
	}

	/** The sign-in code of an account: 32 hex digits of the SHA-1 of the app id and the account. */
	private String code(String account) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-1").digest((appId + ":" + account).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				sb.append(String.format("%02x", hash[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
