/*
 * Turns a boolean state change into the transfer callback: success calls onSuccess(null) when a
 * callback is set, while failure only logs and never calls onFail.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StateChangeListener;
import com.tencent.wnshelper.callback.TransferCallback;

class DeleteFilesListener
        implements StateChangeListener
{
    final AlbumProvider provider;
    final TransferCallback callback;

    DeleteFilesListener(AlbumProvider provider, TransferCallback callback)
    {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(boolean success)
    {
        if (success)
        {
            Logger.info("AlbumProvider", "delete files in album success");
            // A null callback is allowed and only skips the notification.
            if (this.callback == null)
                return;
            this.callback.onSuccess(null);
            return;
        }
        Logger.error("AlbumProvider", "delete files in album fail");
    }
}
