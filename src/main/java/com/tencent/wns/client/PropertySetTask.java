/*
 * Writes one config key and value to the remote service. setRemoteProperty runs it on the invoker
 * thread, where getService waits until a binding exists.
 */
package com.tencent.wns.client;

import android.os.RemoteException;

class PropertySetTask extends RemoteCallTask {
  final WnsServiceHost host;
  final String key;
  final String value;

  PropertySetTask(WnsServiceHost host, String key, String value) {
    super(host);
    this.host = host;
    this.key = key;
    this.value = value;
  }

  @Override
  public void execute() throws RemoteException {
    this.host.getService().putConfig(this.key, this.value);
  }
}
