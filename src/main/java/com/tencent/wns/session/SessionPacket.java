package com.tencent.wns.session;

import com.tencent.wns.data.protocol.BaseRequest;

/**
 * Holds a request together with a flag and raw bytes. The constructor stores all three as given,
 * nulls included.
 */
public class SessionPacket {
    private BaseRequest request = null;
    private boolean flag = false;
    private byte[] data = null;

    public SessionPacket(BaseRequest request, boolean flag, byte[] data) {
        this.request = request;
        this.flag = flag;
        this.data = data;
    }

    public BaseRequest getPacket() {
        return this.request;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public byte[] getData() {
        return this.data;
    }
}
