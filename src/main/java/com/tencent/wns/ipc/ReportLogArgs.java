/*
 * Read-only payload for a log report: account uin, title, content, a time and a delta, plus uid
 * and category.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public final class ReportLogArgs extends IpcPayload {

    public ReportLogArgs() {
    }

    public ReportLogArgs(Bundle bundle) {
        super(bundle);
    }

    /**
     * Includes uin, title, content, time and delta; uid and category are left out of the string.
     */
    @Override
    public String toString() {
        return "ReportLogArgs [uin=" + getAccountUin() + ", title=" + getTitle() + ", content=" + getContent()
                + ", time=" + getTime() + ", delta=" + getDelta() + "]";
    }

    /**
     * getLong yields 0 when the key is missing, so 0 may mean no uin was set.
     */
    public long getAccountUin() {
        return bundle.getLong("accountUin");
    }

    public String getTitle() {
        return bundle.getString("title");
    }

    public String getContent() {
        return bundle.getString("content");
    }

    public long getTime() {
        return bundle.getLong("time");
    }

    public long getDelta() {
        return bundle.getLong("delta");
    }

    public String getUid() {
        return bundle.getString("uid");
    }

    public String getCategory() {
        return  bundle.getString("category");
    }
}
