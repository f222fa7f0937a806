/*
 * Callback that DelayHandler fires with the arguments of the trigger call that scheduled it.
 */
package com.tencent.albummanage.widget.delay;

public interface DelayCallback {

    void fire(Object... params);

}
