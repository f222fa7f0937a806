/*
 * Specializes AbstractBizServant in three ways: the numeric uin follows the account string through
 * TicketManager2, vkey validity is answered by TicketManager2, and an expired ticket starts a
 * WtLoginTask whose completion ServantRequestCallback handles. While that task runs,
 * ticketChecking stays set, and pendingRunnables is the lock both classes take to start the task
 * and then run or drop queued work.
 */
package com.tencent.wns.service;

import com.tencent.wns.login.WtLoginTask;
import com.tencent.wns.ticket.TicketManager2;

public class DefaultBizServant2 extends AbstractBizServant {

    public DefaultBizServant2(ServantSession s, String[] authData) {
        super(s, authData);
    }

    public DefaultBizServant2(ServantSession s, String acct, boolean guest, boolean pushFlag,
            int pushArgs) {
        super(s, acct, guest, pushFlag, pushArgs);
    }

    public DefaultBizServant2(ServantSession s, String acct, boolean withTicket) {
        super(s, acct, withTicket);
    }

    @Override
    public void setAccount(String acct) {
        super.setAccount(acct);

        // A null account resets the uin to 0 instead of asking TicketManager2 to resolve it.
        if (acct == null) {
            setUin(0);
        } else {
            setUin(TicketManager2.getUin(acct));
        }
    }

    @Override
    protected boolean isVKeyValid(String acct) {
        return TicketManager2.isVKeyValid(acct);
    }

    @Override
    protected void onTicketExpired(int eventNo) {
        if (!stopped) {
            synchronized (pendingRunnables) {
                WtLoginTask task;
                // Event number -1234567 selects task type 102 and any other event number gets 101;
                // the remaining arguments are the same in both branches.
                if (eventNo == -1234567) {
                    task = new WtLoginTask(getAccount(), 102, null,
                            549000910L, 549000910L, WnsGlobal.getClient().getAppId());
                } else {
                    task = new WtLoginTask(getAccount(), 101, null,
                            549000910L, 549000910L, WnsGlobal.getClient().getAppId());
                }
                task.setExtra(new ServantRequestCallback(this));
                // ticketChecking is raised under the pendingRunnables lock, and
                // ServantRequestCallback clears it under that same lock.
                ticketChecking = true;
                task.submit();
            }
        }
    }

    @Override
    public String toString() {
        // The last field is always written as 0.
        return (account + ";" + guestMode + ";" + pushFlag + ";" + pushArgs + ";" + 0);
    }

}
