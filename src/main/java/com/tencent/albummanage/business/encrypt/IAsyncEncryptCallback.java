/*
 * Callback for encrypt jobs, adding a partial-result hook with per-category counts.
 */
package com.tencent.albummanage.business.encrypt;

public interface IAsyncEncryptCallback extends IAsyncTaskCallback {
    void onPartComplete(int success, int videos, int deleteFailed);

}
