package com.tencent.wns.login;

import android.content.Context;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.ticket.TicketManager2;

/**
 * Looks for tickets of an account this device already holds (the ticket database) on its own
 * thread and tells the callback what it found.
 */
public class SyncTask
{
    public void start(Context context, final int appId, final String account, final ResultCallback callback)
    {
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                A2Ticket ticket = TicketManager2.getA2Ticket(account);
                if (ticket == null || ticket.getA2() == null)
                {
                    callback.onSyncResult(null, "no local ticket of " + account);
                    return;
                }
                SyncCredentials credentials = new SyncCredentials();
                credentials.a2 = ticket.getA2();
                credentials.d2 = ticket.getStSig();
                credentials.key = ticket.getKey();
                callback.onSyncResult(credentials, "local ticket of " + account + " for " + appId);
            }
        }, "Wns.WtLogin.Sync");
        thread.setDaemon(true);
        thread.start();
    }
}
