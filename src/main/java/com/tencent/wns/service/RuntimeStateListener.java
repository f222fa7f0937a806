/*
 * A callback interface that is given the previous and the new WnsGlobal runtime state.
 */
package com.tencent.wns.service;

public interface RuntimeStateListener
{
    void onRuntimeStateChanged(final WnsGlobal.RuntimeState old, final WnsGlobal.RuntimeState currentState);
}
