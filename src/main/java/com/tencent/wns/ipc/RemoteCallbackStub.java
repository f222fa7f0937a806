/*
 * Receiving side of IRemoteCallback: a subclass supplies onCallback, and onTransact unpacks
 * transaction 1 into a Bundle and calls it. asInterface returns the object itself when the binder
 * lives in this process and otherwise wraps it in RemoteCallbackProxy.
 */
package com.tencent.wns.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteCallbackStub extends Binder implements IRemoteCallback
{
	public RemoteCallbackStub()
	{
		// Registers this object under the descriptor so that queryLocalInterface in asInterface
		// finds it for same-process callers.
		this.attachInterface(this, "com.tencent.wns.ipc.IRemoteCallback");
	}

	/**
	 * Cast an IBinder object into an IRemoteCallback interface, generating a proxy if
	 * needed.
	 */
	public static IRemoteCallback asInterface(IBinder obj)
	{
		if ((obj == null))
		{
			return null;
		}
		IInterface ip = obj.queryLocalInterface("com.tencent.wns.ipc.IRemoteCallback");
		if (((ip != null)) && ((ip instanceof IRemoteCallback)))
		{
			return (IRemoteCallback) ip;
		}
		return new RemoteCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch (code)
		{
		case INTERFACE_TRANSACTION:
			reply.writeString("com.tencent.wns.ipc.IRemoteCallback");
			return true;

		case 1:
			// The caller's interface token is checked before any argument is read.
			data.enforceInterface("com.tencent.wns.ipc.IRemoteCallback");
			Bundle param;
			// A zero int means the sender wrote no Bundle, so onCallback receives null.
			if (0 != data.readInt())
			{
				param = Bundle.CREATOR.createFromParcel(data);
			}
			else
			{
				param = null;
			}
			onCallback(param);
			reply.writeNoException();
			return true;
		}
		// Other codes go to Binder's own handling.
		return super.onTransact(code, data, reply, flags);
	}

}
