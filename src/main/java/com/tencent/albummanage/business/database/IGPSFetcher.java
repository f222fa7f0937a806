/*
 * Callback with one method for a list that finished and one for a list that failed.
 */
package com.tencent.albummanage.business.database;

import java.util.List;

public interface IGPSFetcher {
    void done(List list);

    void fail(List list);
}
