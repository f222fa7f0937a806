package com.tencent.wns.session;

import com.tencent.wns.data.protocol.BaseRequest;

/**
 * Holds a request together with its last flag and raw bytes. The constructor stores all three as
 * given, nulls included.
 */
public class SessionPacket {
    private BaseRequest request = null;
    private boolean last = false;
    private byte[] data = null;

    public SessionPacket(BaseRequest request, boolean last, byte[] data) {
        this.request = request;
        this.last = last;
        this.data = data;
    }

    public BaseRequest getRequest() {
        return this.request;
    }

    public boolean isLast() {
        return this.last;
    }

    public byte[] getData() {
        return this.data;
    }
}
