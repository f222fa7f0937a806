/*
 * Callback contract for a session: errors, events, received tickets, results, responses, received
 * data and state changes, plus a readiness query and a reset. Every method except reset returns
 * boolean.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.BaseRequest;

public interface SessionOps {
    boolean onSessionError(int errorCode);

    boolean onSessionEvent(int event, String message, Object data);

    boolean onTicketReceived(long id, int result, B2Ticket ticket);

    boolean onResult(long id, int result);

    boolean isReady();

    void reset();

    boolean onResponse(long id, int result, byte[] data, BaseRequest request);

    boolean onDataReceived(long id, int result, byte[] data, byte type);

    boolean onStateChanged(int oldState, int newState);
}
