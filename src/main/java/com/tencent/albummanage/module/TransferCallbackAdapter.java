/*
 * Login-report transfer listener whose success and failure callbacks both do nothing. It can be
 * passed wherever a LoginYunReportListener is required but the result is not acted on.
 */
package com.tencent.albummanage.module;

import com.tencent.albummanage.widget.feedback.LoginYunReportListener;
import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

class TransferCallbackAdapter implements LoginYunReportListener {
    final MainActivity activity;

    TransferCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData responseData) {
    }

    @Override
    public void onFail(FailData failData) {

    }

}
