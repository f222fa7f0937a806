/*
 * Success and failure hooks shared by asynchronous encrypt and decrypt callbacks.
 */
package com.tencent.albummanage.business.encrypt;

public interface IAsyncTaskCallback {
    void onSuccess();
    void onFail();
}
