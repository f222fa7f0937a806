/*
 * A Singleton subclass whose create hook casts its argument to a Context and builds a
 * TrackerManager; newManager is the overridable construction step.
 */
package com.tencent.component.cache.image;

import android.content.Context;

import com.tencent.component.utils.Singleton;

final class TrackerManagerFactory extends Singleton {
    protected Object create(Object obj) {
        return this.newManager((Context) obj);
    }

    protected TrackerManager newManager(Context context) {
        return new TrackerManager(context);
    }
}
