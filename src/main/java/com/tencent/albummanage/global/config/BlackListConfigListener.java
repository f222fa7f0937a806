package com.tencent.albummanage.global.config;

/**
 * Outcome of a blacklist fetch; code 0 is also used when a reply could not be read.
 */
public interface BlackListConfigListener {
    /**
     * 检查黑名单更新失败
     * @param code
     * @param errorMessage
     */
    public void onUpdateFailed(int code, String errorMessage);

    /**
     * 检查黑名单更新成功
     * @param blackListStr
     */
    public void onBlackListUpdated(String blackListStr);
}
