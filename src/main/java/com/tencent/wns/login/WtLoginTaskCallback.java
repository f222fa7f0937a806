/*
 * Completes a ticket-sync login begun by WtLoginTask action 103: desc is stored as the task's
 * extra, and the synced a2, d2 and key go to getStWithThreeSigs, or nulls when no credentials came
 * back, which makes the helper report a failure for this task.
 */
package com.tencent.wns.login;

class WtLoginTaskCallback implements ResultCallback
{
    final WtLoginTask task;

    WtLoginTaskCallback(WtLoginTask task)
    {
        this.task = task;
    }

    @Override
    public void onSyncResult(SyncCredentials credentials, String desc)
    {
        this.task.setExtra(desc);
        if (credentials == null)
        {
            LoginManager2.getGlobalHelper().getStWithThreeSigs(this.task.getName(), this.task.getAppId(),
                    this.task.getSubAppId(), null, null, null);
        }
        else
        {
            LoginManager2.getGlobalHelper().getStWithThreeSigs(this.task.getName(), this.task.getAppId(),
                    this.task.getSubAppId(), credentials.a2, credentials.d2, credentials.key);
        }
    }
}
