/*
 * Hooks RequestManager calls to test whether a sequence is alive and to hand back requests refused
 * for an invalid session.
 */
package com.tencent.wns.data.protocol;

public interface RequestCallback2 {
    public boolean isSeqAlive( int seq );
    public boolean handleInvalidSession(BaseRequest brequeset);
}
