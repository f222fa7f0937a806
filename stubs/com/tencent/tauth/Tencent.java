/*
 * Stand-in for the QQ connect sign-in SDK (com.tencent.tauth.Tencent). No real account: login
 * shows a sign-in dialog in which the user types a QQ account, and the listener gets the answer
 * the app reads (openid, access_token, expires_in), made from what was typed: the openid from
 * the app id and the account, a fresh access token from the openid. An empty account gives empty
 * values, which the app's own checks then refuse.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

public class Tencent {
	/** How long a token lives, in seconds. */
	static final long EXPIRES_IN = 90L * 24 * 3600;

	private final String appId;
	private Dialog dialog;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** The stand-in keeps no session between sign-ins, so there is nothing to sign out of. */
	public void logout(Context context) {
	}

	public int login(Activity activity, final String scope, final IUiListener listener) {
		final EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		account.setHint("QQ号");
		account.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialog = new AlertDialog.Builder(activity).setTitle("QQ登录").setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						complete(account.getText().toString().trim(), scope, listener);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel();
					}
				}).show();
		return 0;
	}

	public void releaseResource() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	private void complete(String account, String scope, IUiListener listener) {
		String openId = account.length() == 0 ? "" : digest(appId + ":" + account);
		String token = account.length() == 0 ? "" : digest(openId + ":" + scope + ":" + System.nanoTime());
		try {
			JSONObject response = new JSONObject();
			response.put("openid", openId);
			response.put("access_token", token);
			response.put("expires_in", EXPIRES_IN);
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError(-1, "sign-in answer not made", e.toString()));
		}
	}

	/** 32 upper-case hex digits of the text's SHA-1. */
	static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				sb.append(String.format("%02X", hash[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
