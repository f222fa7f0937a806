package com.tencent.wns.login;

import oicq.wlogin_sdk.request.WUserSigInfo;

/**
 * 登录回调接口
 */
public interface LoginListener
{

    /**
     * 发生异常的回调
     * 
     * @param httpError http错误码
     */
    public void onTaskException(int httpError);

    /**
     * 注册错误的回调
     * 
     * @param errorCode 错误码
     */
    public void onRegError(int errorCode);

    /**
     * 注册状态的回调,包括手机注册的状态修改
     * 
     * @param regCode 注册码
     * @param flags flags状态
     * @param errorCode 异常码
     * @param message 请求返回的msg信息
     * @param state 状态
     * @param type 请求类型
     * @param time 请求的时间
     * @param data 请求的数据字节信息
     * @param account 请求的账号
     * @param token 请求的token信息
     * @param signature 请求的签名信息
     */
    public void onRegStatus(int regCode, int flags, int errorCode, String message, int state, int type, long time,
            byte[] data, String account, String token, byte[] signature);

    /**
     * 查询注册信息的回调
     * 
     * @param requestCode 请求码
     * @param account 请求的账号
     * @param appName 应用的名称
     * @param errMsg 失败的信息
     * @param time 请求的时间
     * @param errorCode 错误码
     * @param fragments 数据片段
     */
    public void onRegQueryResult(int requestCode, String account, byte[] appName, byte[] errMsg, long time,
            int errorCode, byte[][] fragments);

    /**
     * 登录回调信息
     * 
     * @param account 账号
     * @param appId 应用id
     * @param subAppId 子应用id
     * @param userSigInfo 请求的session信息
     * @param data 请求的数据字节信息
     * @param errorCode 错误码
     * @param isLocalLogin 是否本地登录
     * @param errMsg 请求的错误信息
     */
    public void onLoginResult(String account, long appId, long subAppId, WUserSigInfo userSigInfo, byte[] data,
            int errorCode, boolean isLocalLogin, String errMsg);

}
