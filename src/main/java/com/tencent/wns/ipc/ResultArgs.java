/*
 * Minimal payload carrying a single result code under the "resultCode" key.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class ResultArgs extends IpcPayload {

    public ResultArgs() {
    }

    public ResultArgs(Bundle bundle) {
        super(bundle);
    }

    public void setResultCode(int resultCode) {
        bundle.putInt("resultCode", resultCode);
    }
}
