/*
 * Completes the ticket refresh started by DefaultBizServant2.onTicketExpired. Under the servant's
 * pendingRunnables lock it clears ticketChecking and runs queued work only when the login error
 * code is 0. It then empties the queue either way, so a failed login discards that work.
 */
package com.tencent.wns.service;

import com.tencent.wns.login.LoginTaskListener;
import com.tencent.wns.login.WtLoginResult;
import com.tencent.wns.login.WtLoginTask;

class ServantRequestCallback extends LoginTaskListener {
    final DefaultBizServant2 owner;

    ServantRequestCallback(DefaultBizServant2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleResult(WtLoginTask task, WtLoginResult result) {
        synchronized (owner.pendingRunnables) {
            owner.ticketChecking = false;
            if (owner.pendingRunnables != null) {
                // pending work only runs after a successful login
                if (result.getErrCode() == 0) {
                    for (Runnable cb : owner.pendingRunnables) {
                        cb.run();
                    }
                }
                owner.pendingRunnables.clear();
            }
        }
    }

}
