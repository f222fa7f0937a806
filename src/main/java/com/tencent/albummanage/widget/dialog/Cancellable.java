/*
 * Single-method contract for anything that can be cancelled.
 */
package com.tencent.albummanage.widget.dialog;

public interface Cancellable {
    void cancel();
}
