/*
 * Callback receiving a single flag for whether the network is available.
 */
package com.tencent.albummanage.util;

public interface StateChangeListener{
    void onStateChanged(boolean networkAvailable);
}
