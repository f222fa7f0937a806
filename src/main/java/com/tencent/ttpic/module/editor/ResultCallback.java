/*
 * Callback that receives whether an asynchronous history operation succeeded.
 */
package com.tencent.ttpic.module.editor;

public interface ResultCallback {
    public void onResult(boolean result);
}
