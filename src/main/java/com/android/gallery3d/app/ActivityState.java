/*
 * Base of the gallery's pages. The StateManager calls initialize to hand a page its activity and
 * start data before onCreate runs. The life-cycle hooks do nothing here and are overridden by the
 * pages that need them, such as PhotoPage.
 */
package com.android.gallery3d.app;

import android.content.res.Configuration;
import android.os.Bundle;

/**
 * A page of the gallery, run by the StateManager inside an AbstractGalleryActivity.
 */
public abstract class ActivityState {

    protected AbstractGalleryActivity mActivity;
    protected Bundle mData;

    void initialize(AbstractGalleryActivity activity, Bundle data) {
        mActivity = activity;
        mData = data;
    }

    protected void onCreate(Bundle data, Bundle storedState) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }

    protected void onConfigurationChanged(Configuration config) {
    }
}
