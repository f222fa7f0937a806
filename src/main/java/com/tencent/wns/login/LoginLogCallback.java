/*
 * Routes the login library's log output into WnsLog at debug level, tagging untagged messages
 * WtLogin, and keeps the latest JSON log as text in the manager's logJson, storing "{}" for a null
 * object.
 */
package com.tencent.wns.login;

import oicq.wlogin_sdk.tools.LogCallBack;

import org.json.JSONObject;

import com.tencent.wns.log.WnsLog;

class LoginLogCallback extends LogCallBack
{
    final LoginManager2 manager;

    LoginLogCallback(LoginManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public void OnLog(String log)
    {
        WnsLog.debug("WtLogin", log);
    }

    @Override
    public void OnLog(String tag, String log)
    {
        WnsLog.debug(tag, log);
    }

    @Override
    public void OnLog(JSONObject obj)
    {
        if (obj != null)
            manager.logJson = obj.toString();
        else
            manager.logJson = "{}";
    }
}
