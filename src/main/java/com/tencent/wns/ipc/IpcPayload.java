/*
 * Base for every IPC payload, wrapping one Bundle that subclasses read and write by key.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class IpcPayload {

    protected Bundle bundle;

    public IpcPayload() {
        // Gives the bundle this class's loader so parcelables such as AccountInfo can be
        // unmarshalled.
        bundle = new Bundle(getClass().getClassLoader());
    }

    public IpcPayload(Bundle _bundle) {
        this();
        // Sets the loader on the incoming bundle before putAll unpacks its contents.
        _bundle.setClassLoader(getClass().getClassLoader());
        mergeBundle(_bundle);
    }

    public void mergeBundle(Bundle _bundle) {
        bundle.putAll(_bundle);
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns the same live Bundle as getBundle, not a copy, so later setter calls change what was
     * returned.
     */
    public Bundle toBundle() {
        return bundle;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "." + bundle.toString();
    }
}
