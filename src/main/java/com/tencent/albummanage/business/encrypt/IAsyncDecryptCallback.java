/*
 * Callback for decrypt jobs, with only the shared success and failure hooks.
 */
package com.tencent.albummanage.business.encrypt;

public interface IAsyncDecryptCallback extends IAsyncTaskCallback {

}
