/*
 * Single-method callback for back presses that returns a boolean to its caller.
 */
package com.tencent.albummanage.module.local;

public interface BackPressHandler {
    boolean onBackPressed();
}
