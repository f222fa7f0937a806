package com.tencent.albummanage.business.backup;

import com.tencent.albummanage.util.Logger;
import com.tencent.upload.uinterface.IUploadLog;

/**
 * Writes the upload service's log to the app's log.
 */
public class UploadLog implements IUploadLog {

    @Override
    public void d(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }
}
