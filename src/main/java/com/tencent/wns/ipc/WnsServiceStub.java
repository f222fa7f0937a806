/*
 * Service side of IWnsService. A subclass implements the interface methods, and onTransact decodes
 * transaction codes 1 to 12 into arguments and calls the matching method. It then writes the
 * no-exception marker and the result in the order WnsServiceProxy reads them. asInterface returns
 * this object directly to in-process callers and wraps a foreign binder in WnsServiceProxy.
 */
package com.tencent.wns.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

public abstract class WnsServiceStub extends Binder implements IWnsService
{
	public WnsServiceStub()
	{
		// Registers the descriptor so that asInterface in the same process gets this object back
		// and not a proxy.
		this.attachInterface(this, "com.tencent.wns.ipc.IWnsService");
	}

	public static IWnsService asInterface(android.os.IBinder binder)
	{
		if ((binder == null))
		{
			return null;
		}
		android.os.IInterface inter = binder
				.queryLocalInterface("com.tencent.wns.ipc.IWnsService");
		// The instanceof test guards against a local object registered under this descriptor that
		// does not implement IWnsService.
		if (((inter != null)) && ((inter instanceof IWnsService)))
		{
			return (IWnsService) inter;
		}
		return new WnsServiceProxy(binder);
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
		// Replies with the descriptor string alone, without checking an interface token.
		case 1598968902:
			reply.writeString("com.tencent.wns.ipc.IWnsService");
			return true;

		case 1:
			// Each case checks the caller's token against the descriptor before reading any
			// argument.
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			boolean result = this.isLiveBinder();
			// The no-exception marker comes before the result, as the proxy's readException
			// expects.
			reply.writeNoException();
			reply.writeInt(((result) ? (1) : (0)));
			return true;

		case 2:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			int requestType = data.readInt();

			Bundle request;
			// Reads the proxy's presence flag: nonzero means a Bundle follows, zero means the
			// request is null.
			if (0 != data.readInt())
			{
				request = Bundle.CREATOR.createFromParcel(data);
			}
			else
			{
				request = null;
			}
			// The callback binder becomes an IRemoteCallback, local or proxied, so that the
			// implementation can call back; a null binder gives a null callback.
			IRemoteCallback callback = RemoteCallbackStub.asInterface(data.readStrongBinder());
			int sendResult = this.sendRequest(requestType, request, callback);
			reply.writeNoException();
			reply.writeInt(sendResult);
			return true;

		case 3:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");

			Bundle params;
			if (0 != data.readInt())
			{
				params = Bundle.CREATOR.createFromParcel(data);
			}
			else
			{
				params = null;
			}
			int sessionId = this.sendBundle(params);
			reply.writeNoException();
			reply.writeInt(sessionId);
			return true;
		case 4:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			long accountUin = data.readLong();
			// Any nonzero int counts as true, matching the proxy's 1 or 0.
			boolean isOnline = data.readInt() != 0;
			int onlineType = data.readInt();
			this.setOnlineWithType(accountUin, isOnline, onlineType);
			reply.writeNoException();
			return true;
		case 5:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			long uin = data.readLong();
			boolean onLine = data.readInt() != 0;
			this.setOnline(uin, onLine);
			reply.writeNoException();
			return true;
		case 6:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			String name = data.readString();
			String value = data.readString();
			this.putConfig(name, value);
			reply.writeNoException();
			return true;
		case 7:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			String account = data.readString();
			A2Ticket res = this.getA2Ticket(account);
			reply.writeNoException();
			// A presence flag is written before the ticket so that the proxy can return null.
			if (res != null)
			{
				reply.writeInt(1);
				res.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			}
			else
			{
				reply.writeInt(0);
			}
			return true;
		case 8:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			// createStringArray yields null when the proxy wrote a null array.
			String[] keys = data.createStringArray();
			Map retMap = this.getMapByKeys(keys);
			reply.writeNoException();
			// The map is written as returned; the proxy reads it back with readHashMap.
			reply.writeMap(retMap);
			return true;

		case 9:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			Map accounts = this.getAllAccounts();
			reply.writeNoException();
			reply.writeMap(accounts);
			return true;
		case 10:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			B2Ticket ticket = this.getB2Ticket(data.readLong());
			reply.writeNoException();
			// Same presence flag as case 7, read by the proxy's getB2Ticket.
			if (ticket != null)
			{
				reply.writeInt(1);
				ticket.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			}
			else
			{
				reply.writeInt(0);
			}
			return true;
		case 11:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			int status = this.getStatus();
			reply.writeNoException();
			reply.writeInt(status);
			return true;
		case 12:
			data.enforceInterface("com.tencent.wns.ipc.IWnsService");
			Map configs = this.getConfigs();
			reply.writeNoException();
			reply.writeMap(configs);
			return true;
		}

		// Other codes go to Binder's own handling.
		return super.onTransact(code, data, reply, flags);
	}

}
