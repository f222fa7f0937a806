/*
 * Activity base that forwards lifecycle and user-interaction events to the application and offers
 * helpers for posting work to the main thread. Each override calls the superclass first, then
 * passes this activity, with any state bundle or result data, to the matching dispatch method on
 * the application. The application must therefore be a BaseApplication, or the cast throws a
 * ClassCastException.
 */
package com.tencent.component.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.component.utils.handler.BaseHandler;

public class BaseActivity extends Activity {
    private Thread mMainThread;
    private BaseHandler mMainHandler;

    /**
     * Captures the main thread and a handler on the main looper at construction, so isMainThread
     * is a plain reference comparison with the current thread.
     */
    public BaseActivity() {
        mMainThread = Looper.getMainLooper().getThread();
        mMainHandler = new BaseHandler(Looper.getMainLooper());
    }

    /**
     * Runnables are queued on the main looper whatever thread calls this; the delayed variant
     * waits at least delayMillis first.
     */
    public final void postToUiThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public final void postToUiThreadDelayed(Runnable runnable, long delayMillis) {
        mMainHandler.postDelayed(runnable, delayMillis);
    }

    public final boolean isMainThread() {
        return mMainThread == Thread.currentThread();
    }

    @Override
    protected void onStart() {
        // The superclass runs before dispatch, so application listeners see the activity already
        // in its new lifecycle state.
        super.onStart();
        ((BaseApplication) getApplication()).dispatchActivityStartedInner(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((BaseApplication) getApplication()).dispatchActivityPausedInner(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((BaseApplication) getApplication()).dispatchActivityStoppedInner(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getApplication()).dispatchActivityDestroyedInner(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((BaseApplication) getApplication()).dispatchActivitySaveInstanceStateInner(this, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((BaseApplication) getApplication()).dispatchActivityResultInner(this, requestCode, resultCode, data);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((BaseApplication) getApplication()).dispatchActivityUserInteractionInner(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        ((BaseApplication) getApplication()).dispatchActivityUserLeaveHintInner(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ((BaseApplication) getApplication()).dispatchActivityContentChangedInner(this);
    }
}
