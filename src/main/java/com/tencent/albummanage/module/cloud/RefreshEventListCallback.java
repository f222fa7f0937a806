/*
 * Finishes a pull-to-refresh. On success it replaces the fragment's cloudEvents and calls
 * notifyAdapterChanged; on failure the old list stays in place. Both paths end by resetting the
 * refreshable view's header, so the refresh indicator is cleared whether or not new data arrived.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.util.Logger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.transfer.FailData;

import java.util.ArrayList;

class RefreshEventListCallback extends TransferCallback {
    final PullRefreshListener owner;

    RefreshEventListCallback(PullRefreshListener pullRefreshListener) {
        this.owner = pullRefreshListener;
    }

    public void onFail(Object obj) {
        handleRefreshFail((FailData) obj);
    }

    public void onSuccess(Object obj) {
        handleRefreshSuccess((ArrayList) obj);
    }

    public void handleRefreshSuccess(ArrayList successData) {
        Logger.d("CloudMainFragment", "refresh event list succ");
        owner.owner.cloudEvents = successData;
        owner.owner.notifyAdapterChanged();
        refreshList();
    }

    public void handleRefreshFail(FailData failData) {
        Logger.d("CloudMainFragment", "refresh event list fail");
        refreshList();
    }

    /**
     * Shared by both outcomes so the header reset cannot be skipped on either path.
     */
    private void refreshList() {
        owner.owner.refreshableView.resetHeader();
    }
}
