/*
 * Turns each transfer result into at most one callback on the request's listener. WNS code 0 with
 * business code 0 is a success wrapped in ResponseData; any other result is a failure wrapped in
 * FailData. A non-zero WNS code first gets a code-specific action: a fixed set of codes forces a
 * logout and a fresh login, 515 may mail the login log, and the rest are only logged. Both
 * outcomes also send a stat record with the request's elapsed time, but only when a listener is
 * set.
 */
package com.tencent.wnshelper.component;

import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.wns.client.WnsLogger;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.ipc.ResultHandler;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.TransferResult;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.Request;
import com.tencent.wnshelper.transfer.ResponseData;

class WnsResponseHandler extends ResultHandler {

    // 发包对象
    private Request transferRequest;

    public WnsResponseHandler(final Request request) {
        transferRequest = request;
    }

    /* (non-Javadoc)
     * @see com.tencent.wns.ipc.ResultHandler#handleResult(com.tencent.wns.ipc.TransferArgs, com.tencent.wns.ipc.TransferResult)
     */
    @Override
    public void handleResult(final TransferArgs args, final TransferResult result) {
        WnsLogger.info("WnsComponent", "wns transfer back. " + result + " cmd: " + transferRequest.getCommand());
        int resultCode = result.getWnsCode();

        // A non-zero business code is judged only when the WNS code is 0; the else branch covers
        // every non-zero WNS code.
        if(result.getWnsCode() == 0){
            if (result.getBizCode() == 0){
                handleSuccess(result);
            }else {
                handleFailure(result);
            }

        }else {
            String errorMsg = ErrorCodes.getErrorMessage(resultCode);
            WnsLogger.info("WnsComponent", "onDataSendFailed errCode : " + transferRequest.getCommand() + " " + resultCode + ", errorMsg : " + errorMsg + "," + result);

            switch (resultCode) {
                case 1:
                case 524:
                case 533:
                case 1052:
                case 1903:
                case 1904:
                case 1906:
                case 1907:
                case 1908:
                case 1909:
                case 1910:
                case 1941:
                case 1950:
                case 1951:
                case 1952:
                case 1953:
                case 1954:
                case 100030:
                    // For each of these codes logout is called before login is started again; the
                    // request itself still fails after the switch.
                    WnsLogger.error("WnsComponent", "wns login wnsReadyError code : " + resultCode + ",errorMsg : " + errorMsg + ", " + result);
                    // 未登录
                    AlbumLoginManager.getInstance().logout();
                    AlbumLoginManager.getInstance().login();
                    break;

                case 515:
                    // 登录超时
                    sendLoginMail(resultCode, "515超时");
                    break;

                case 532:
                    WnsLogger.error("WnsComponent", "SEND_DONE_BUT_NETWORK_BROKEN");
                    break;

                default:
                    WnsLogger.error("WnsComponent", "UNKNOWN EXCEPTION resultCode : " + resultCode);
                    break;

            }

            // 不管怎样返回都是错误的
            handleFailure(result);
        }
    }

    private void sendLoginMail(long uin, String content) {
        // Math.random is in [0, 1), so only draws of 0.1 or less mail the log, about one in ten:
        // 0.05 mails, 0.5 does not.
        boolean hit = (Math.random() > 0.1);//out 90%
        if (!hit) {
            Logger.e("WnsComponent", "to send mail for login!");
            WnsLogger.flush();
            // The mail runs on a new thread so the two-second wait in LoginLogTask does not block
            // this handler.
            new Thread(new LoginLogTask(this, uin, content)).start();
        }
    }

    private void handleFailure(TransferResult result) {
        TransferCallback listener = transferRequest.getListener();
        if (null != listener) {
            listener.onFail(new FailData(transferRequest.getCommand(), result));
            // Stat type 2 with the WNS code marks transport errors, type 3 with the business code
            // marks business errors: WNS 0 and business 7 report 3 and 7.
            boolean isWnsError = result.getWnsCode() == 0 ? false : true;
            int resultCode = isWnsError ? result.getWnsCode() : result.getBizCode();
            StatReporter.report("stats.example", "request_" + transferRequest.getCommand(),
                    isWnsError ? 2 : 3,  resultCode, transferRequest.getElapsed(), 1);
        }
    }

    private void handleSuccess(TransferResult result) {
        TransferCallback listener = transferRequest.getListener();
        if (null != listener) {
            // Success reports stat type 1 with code 0.
            listener.onSuccess(new ResponseData(transferRequest.getCommand(), result));
            StatReporter.report("stats.example", "request_" + transferRequest.getCommand(),
                    1, 0, transferRequest.getElapsed(), 1);
        }
    }
}
