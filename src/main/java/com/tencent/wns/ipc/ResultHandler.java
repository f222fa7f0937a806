/*
 * Turns callback events into handleResult calls with a TransferResult. The result is built from
 * the reply bundle, or on timeout from only the wns code.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class ResultHandler extends CallbackHandler {

    public ResultHandler() {
    }

    @Override
    public boolean onRemoteCallback(IpcPayload payload, Bundle bundle) {
        TransferResult result = null;
        // If building the result runs out of memory, a placeholder non-TLV result with wns code
        // 528 is passed to handleResult instead.
        try {
            result = new TransferResult(bundle);
        } catch (OutOfMemoryError e) {
        }
        if (result == null) {
            result = new TransferResult();
            result.setTlv(false);
            result.setWnsCode(528);
        }
        handleResult((TransferArgs)payload, result);
        // A TLV result returns false while more parts follow, and true on the last part; any other
        // result returns true.
        if (result.isTlv()) {
            return !result.hasNext();
        } else {
            return true;
        }
    }

    @Override
    public void onTimeout(IpcPayload payload, int code) {
        TransferResult result = new TransferResult();
        result.setWnsCode(code);
        handleResult((TransferArgs)payload, result);
    }

    public abstract void handleResult(TransferArgs transferargs, TransferResult transferresult);
}
