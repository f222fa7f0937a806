/*
 * Runs on the manager's worker thread to build the LoginHelper with the manager as its listener,
 * store it in helper, and wake the constructor blocked on helperLock.
 */
package com.tencent.wns.login;

import com.tencent.base.AppContext;

class HelperInitTask implements Runnable
{
    final LoginManager2 manager;

    HelperInitTask(LoginManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        synchronized (this.manager.helperLock)
        {
            this.manager.helper = new LoginHelper(AppContext.getContext(), this.manager);
            synchronized (this.manager.helperLock)
            {
                this.manager.helperLock.notifyAll();
            }
        }
    }
}
