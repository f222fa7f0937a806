/*
 * Adapts the generic TaskCallback to login tasks by casting the task and result to WtLoginTask and
 * WtLoginResult before calling handleResult; other types fail with ClassCastException.
 */
package com.tencent.wns.login;

/**
 * 登录任务抽象回调
 */
public abstract class LoginTaskListener implements TaskCallback
{
    /** 子类需实现的登录结果处理逻辑. */
    public abstract void handleResult(WtLoginTask wtLoginTask, WtLoginResult wtLoginResult);

    @Override
    public void onResult(BaseLoginTask taskData, BaseResult baseResult)
    {
        WtLoginTask task = (WtLoginTask) taskData;
        WtLoginResult loginResult = (WtLoginResult) baseResult;

        handleResult(task, loginResult);
    }
}
