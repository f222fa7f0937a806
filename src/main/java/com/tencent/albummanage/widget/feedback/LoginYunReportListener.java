package com.tencent.albummanage.widget.feedback;

import com.tencent.wnshelper.transfer.FailData;
import com.tencent.wnshelper.transfer.ResponseData;

/**
 * The raw answer of the request ActivityUserController.reportCloudVisit sends.
 */
public interface LoginYunReportListener {
    void onSuccess(ResponseData responseData);

    void onFail(FailData failData);
}
