/*
 * Sends the owning task's payload bundle to the host service with the owner as the callback,
 * unless the owner has already finished.
 */
package com.tencent.wns.client;

import android.os.RemoteException;

class SendRequestTask extends RemoteCallTask
{
  final RemoteCallTask2 owner;

  SendRequestTask(RemoteCallTask2 owner)
  {
    super(owner.host);
    this.owner = owner;
  }

  @Override
  public void execute() throws RemoteException {
    if (!this.owner.isFinished()) {
      // Sending stays false if sendRequest throws and only becomes true after the call returns.
      this.owner.setSending(false);
      this.owner.host.getService().sendRequest(this.owner.requestId, this.owner.getIpcTarget().getBundle(), this.owner);
      this.owner.setSending(true);
    }
  }
}
