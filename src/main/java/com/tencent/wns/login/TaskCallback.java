package com.tencent.wns.login;

/**
 * Receives the result of a login task (login, registration, query).
 */
public interface TaskCallback
{
    void onResult(BaseLoginTask task, BaseResult result);
}
