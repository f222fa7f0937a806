package com.tencent.wnshelper;

/**
 * NEW comes before START; the constants follow the start, auth and login sequence in order.
 */
public enum State {
    NEW,

    /** 正常启动 */
    START,

    /** 启动成功，鉴权中 */
    AUTH,

    /** 鉴权成功 */
    AUTH_OK,

    /** 鉴权之后登录之中 */
    LOGIN,

    /** 已登录 */
    LOGIN_OK,

    /** 已匿名登录 */
    ANONYMOUS_LOGIN_OK,
}
