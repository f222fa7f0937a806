/*
 * Client side of the binder callback. It packs the interface token, a 1/0 presence flag and the
 * bundle into a Parcel, sends transaction 1 synchronously, and rethrows any exception that the
 * remote side wrote into the reply.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IRemoteCallback of another process: onCallback is transaction 1 of RemoteCallbackStub, a 1/0
 * flag and then the bundle.
 */
class RemoteCallbackProxy implements IRemoteCallback {
	private final IBinder remote;

	RemoteCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onCallback(Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.tencent.wns.ipc.IRemoteCallback");
			if (bundle != null) {
				data.writeInt(1);
				bundle.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// Flags 0 make this a blocking two-way call, so readException can see the remote
			// outcome.
			remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			// Both parcels are returned to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}
}
