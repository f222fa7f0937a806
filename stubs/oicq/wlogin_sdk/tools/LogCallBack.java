/*
 * Stand-in for the QQ sign-in SDK (wlogin): receiver of the SDK's log lines (util.LCB).
 */
package oicq.wlogin_sdk.tools;

import org.json.JSONObject;

public abstract class LogCallBack {
	public abstract void OnLog(String log);

	public abstract void OnLog(String tag, String log);

	public abstract void OnLog(JSONObject log);
}
