/*
 * Builds a TransferRequest whose callback records only the error code, gives it a downstream
 * answer with an empty Extra, and has a ResponseManager complete it. The test then expects onError
 * to have been called with 517.
 */
package com.tencent.wns.data.protocol;

import static org.junit.Assert.assertEquals;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An answer of the access server that reaches its request: one that can't be read fails the
 * request, so the caller hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseManagerTest {

    @Test
    public void answerWhoseExtraDoesNotDecodeFailsTheRequest() {
        // Stays null unless onError runs, so a callback that never came fails the assertion with
        // null rather than hanging.
        final AtomicReference<Integer> error = new AtomicReference<Integer>();
        TransferRequest request = new TransferRequest(0, new byte[0], "albumManage.EventModifyName", false, true, 0, 0, null,
                new RequestCallback() {
                    public void onResult(long uin, int ret, Object obj, boolean combined) {
                    }

                    public void onError(long uin, int errCode, String message) {
                        error.set(errCode);
                    }

                    public void onPush(long uin, boolean combined, byte[] data) {
                    }
                });
        QmfDownstream answer = new QmfDownstream();
        // An empty Extra array is the input under test.
        answer.Extra = new byte[0];
        request.setResponse(answer);
        // The assertion right after reads the result without waiting, so the callback must have
        // run before requestComplete returns.
        new ResponseManager().requestComplete(request);
        assertEquals(Integer.valueOf(517), error.get());
    }
}
