/*
 * Runnable that sets the Qzone mark to true through ContentProviderHelper. It passes the
 * application context, so the call does not depend on the activity it was created with.
 */
package com.tencent.albummanage.module;

import com.tencent.albummanage.business.contentprovider.ContentProviderHelper;
import com.tencent.albummanage.global.base.BusinessBaseApplication;

class QzoneMarkTask implements Runnable {
    final MainActivity activity;

    QzoneMarkTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContentProviderHelper.setQzoneMark(BusinessBaseApplication.getAppContext(), true);
    }
}
