package com.tencent.wnshelper.callback;

/**
 * onSuccess receives a ResponseData and onFail receives a FailData.
 */
public abstract class TransferCallback {
    public abstract void onSuccess(Object data);
    public abstract void onFail(Object data);
}
