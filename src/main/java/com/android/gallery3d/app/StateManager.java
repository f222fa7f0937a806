package com.android.gallery3d.app;

import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Stack;

/**
 * Runs the gallery's pages of one activity: a started page is created, resumed while the activity
 * is, and paused and destroyed when another page replaces it or the activity ends.
 */
public class StateManager {

    private static final String TAG = "StateManager";
    private final AbstractGalleryActivity mActivity;
    private final Stack<ActivityState> mStack = new Stack<ActivityState>();
    private boolean mIsResumed = false;

    public StateManager(AbstractGalleryActivity activity) {
        mActivity = activity;
    }

    /**
     * Ends every page running now and starts one page of the given class with the data.
     */
    public void startSingleState(Class<? extends ActivityState> klass, Bundle data) {
        ActivityState state;
        try {
            state = klass.newInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        while (!mStack.isEmpty()) {
            ActivityState old = mStack.pop();
            if (mIsResumed) {
                old.onPause();
            }
            old.onDestroy();
        }
        Log.v(TAG, "startSingleState " + klass.getSimpleName());
        state.initialize(mActivity, data);
        mStack.push(state);
        state.onCreate(data, null);
        // A page started while the activity runs is resumed at once; otherwise onResume comes with
        // the activity's.
        if (mIsResumed || mActivity.isActivityResumed()) {
            mIsResumed = true;
            state.onResume();
        }
    }

    public ActivityState getTopState() {
        return mStack.isEmpty() ? null : mStack.peek();
    }

    void resume() {
        if (mIsResumed) {
            return;
        }
        mIsResumed = true;
        if (!mStack.isEmpty()) {
            mStack.peek().onResume();
        }
    }

    void pause() {
        if (!mIsResumed) {
            return;
        }
        mIsResumed = false;
        if (!mStack.isEmpty()) {
            mStack.peek().onPause();
        }
    }

    void destroy() {
        while (!mStack.isEmpty()) {
            mStack.pop().onDestroy();
        }
    }

    void onConfigurationChange(Configuration config) {
        for (ActivityState state : mStack) {
            state.onConfigurationChanged(config);
        }
    }
}
