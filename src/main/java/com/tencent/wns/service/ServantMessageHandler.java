/*
 * The Handler callback for one servant's worker thread: message 1024, which handleTicketError
 * sends with the error code in arg1, goes to onTicketExpired.
 */
package com.tencent.wns.service;

import android.os.Handler;
import android.os.Message;

/**
 * Callback handler for every servant
 */
class ServantMessageHandler implements Handler.Callback
{

    final AbstractBizServant servant;

    ServantMessageHandler(AbstractBizServant servant) {
        this.servant = servant;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1024:
                servant.onTicketExpired(msg.arg1);
                break;
        }

        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
