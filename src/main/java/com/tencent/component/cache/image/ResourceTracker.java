package com.tencent.component.cache.image;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/**
 * Watches an object; once it has been collected the tracker thread calls release to free what it
 * held.
 */
abstract class ResourceTracker extends PhantomReference<Object> {

    ResourceTracker(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }

    public abstract void release();
}
