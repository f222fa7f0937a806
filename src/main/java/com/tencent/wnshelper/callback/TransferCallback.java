package com.tencent.wnshelper.callback;

import com.tencent.wnshelper.transfer.FailData;

/**
 * onSuccess receives a ResponseData (or what a helper made of it, the type parameter) and onFail
 * receives a FailData. Callers written without the type parameter override onFail(Object); the
 * FailData overload hands the failure on to it unless overridden.
 */
public abstract class TransferCallback<T> {
    public abstract void onSuccess(T data);

    public void onFail(FailData data) {
        onFail((Object) data);
    }

    public void onFail(Object data) {
    }
}
