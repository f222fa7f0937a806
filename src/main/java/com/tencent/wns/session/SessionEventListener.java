/*
 * Single callback carrying an event id, attached object and code.
 */
package com.tencent.wns.session;

public interface SessionEventListener {
    void onEvent(int event, Object data, int code);
}
