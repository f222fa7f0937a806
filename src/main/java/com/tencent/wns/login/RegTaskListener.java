/*
 * Adapts the generic TaskCallback to registration by casting the task and result to RegisterTask
 * and WnsResponse before calling handleResult; other types fail with ClassCastException.
 */
package com.tencent.wns.login;

/** 注册任务抽象回调 */
public abstract class RegTaskListener implements TaskCallback
{
    /** 子类需要实现的注册结果回调. */
    public abstract void handleResult(RegisterTask regTask, WnsResponse wnsResponse);

    @Override
    public void onResult(BaseLoginTask taskData, BaseResult baseData)
    {
        RegisterTask regTask = (RegisterTask) taskData;
        WnsResponse wnsResponse = (WnsResponse) baseData;

        handleResult(regTask, wnsResponse);
    }
}
