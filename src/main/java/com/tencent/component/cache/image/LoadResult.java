/*
 * Carries the outcome of a decode task, either a bitmap holder or the error. LoadTaskListener
 * reads it from the finished future.
 */
package com.tencent.component.cache.image;

import com.tencent.component.cache.image.entry.BitmapHolder;

public class LoadResult {
    private BitmapHolder result;
    private Throwable error;

    public void setResult(BitmapHolder result) {
        this.result = result;
    }

    public BitmapHolder getResult() {
        return result;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
