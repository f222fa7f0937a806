/*
 * Client side of IWnsService for a service binder in another process. Each method writes the
 * interface token and its arguments into a pooled Parcel and calls transact with that method's
 * fixed code. It then rethrows any exception that the stub reported and reads the reply in the
 * order WnsServiceStub writes it. Parcels are recycled in finally blocks, so a RemoteException
 * does not keep them out of the pool. WnsServiceStub.asInterface creates it only when the binder
 * has no local IWnsService.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

class WnsServiceProxy implements IWnsService
{
	/**
	 * The service binder that every transaction goes to; asBinder hands it back unchanged.
	 */
	private IBinder remote;

	WnsServiceProxy(IBinder remote)
	{
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public boolean isLiveBinder() throws RemoteException
	{
		// Both parcels come from the platform pool and go back in the finally block, whether
		// transact returns or throws.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result=false;
		try {
			// The stub's enforceInterface checks this token first, so it must be written before
			// the arguments.
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Code 1 with flags 0 is a blocking two-way call; the reply holds an int, and any
			// nonzero value means true.
			remote.transact(1, data, reply, 0);
			// Rethrows an exception the stub wrote in place of writeNoException, before any result
			// is read.
			reply.readException();
			result =  reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int sendRequest(int requestType, Bundle param, IRemoteCallback callback) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int res;
		try{
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			data.writeInt(requestType);
			// Presence flag: 1 followed by the Bundle, or 0 alone for null; the stub reads this
			// int before deciding whether to unparcel.
			if (param != null) {
				data.writeInt(1);
				param.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// The callback travels as a binder so that the service can call back into this
			// process.
			data.writeStrongBinder(((callback != null) ? callback.asBinder() : null));
			remote.transact(2, data, reply, 0);
			reply.readException();
			// The int returned by the stub's sendRequest, written after its no-exception marker.
			res =  reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return res;
	}

	@Override
	public int sendBundle(Bundle param) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Same presence flag as in sendRequest, read by the stub in case 3.
			if (param != null) {
				data.writeInt(1);
				param.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(3, data, reply, 0);
			reply.readException();
			result= reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}


	@Override
	public void setOnlineWithType(long accountUin, boolean isOnline, int onlineType) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			data.writeLong(accountUin);
			// Booleans travel as ints, 1 for true and 0 for false, and the stub turns them back
			// with != 0.
			data.writeInt(isOnline ? 1 : 0);
			// onlineType follows isOnline, the order in which the stub reads them in case 4.
			data.writeInt(onlineType);
			remote.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setOnline(long accountUin, boolean isOnline)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			data.writeLong(accountUin);
			data.writeInt(isOnline ? 1 : 0);
			remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void putConfig(String configName, String configValue)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			// Name then value; the stub reads two strings in that order.
			data.writeString(configName);
			data.writeString(configValue);
			remote.transact(6, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public A2Ticket getA2Ticket(String account) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		A2Ticket a2Ticket;
		try {
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			data.writeString(account);
			remote.transact(7, data, reply, 0);
			reply.readException();
			// Zero means the stub had no ticket, so null is returned without reading further.
			if (reply.readInt() != 0) {
				a2Ticket = A2Ticket.CREATOR.createFromParcel(reply);
			} else {
				a2Ticket = null;
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return a2Ticket;
	}

	@Override
	public Map getMapByKeys(String[] keys) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			data.writeStringArray(keys);
			remote.transact(8, data, reply, 0);
			reply.readException();
			// This class's loader resolves any parcelable values in the map; returning from inside
			// try still runs the finally block, so the parcels are recycled.
			return reply.readHashMap(this.getClass().getClassLoader());
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public Map getAllAccounts() throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(9, data, reply, 0);
			reply.readException();
			// Code 9 sends only the token; the map is read the same way as in getMapByKeys.
			return reply.readHashMap(this.getClass().getClassLoader());
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public B2Ticket getB2Ticket(long uin) throws RemoteException
	{
		B2Ticket retTkt;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			data.writeLong(uin);
			remote.transact(10, data, reply, 0);
			reply.readException();
			// Same presence flag as in getA2Ticket, written by the stub in case 10.
			if (reply.readInt() != 0)
			{
				retTkt = B2Ticket.CREATOR.createFromParcel(reply);
			}
			else
			{
				retTkt = null;
			}
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
		return retTkt;
	}

	@Override
	public int getStatus() throws RemoteException
	{
		int result;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(11, data, reply, 0);
			reply.readException();
			// The status int follows the stub's no-exception marker.
			result = reply.readInt();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public Map getConfigs() throws RemoteException
	{
		Map ret;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.tencent.wns.ipc.IWnsService");
			remote.transact(12, data, reply, 0);
			reply.readException();
			// As in getMapByKeys, the map is read with this class's loader.
			ret = reply.readHashMap(this.getClass().getClassLoader());
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
		return ret;
	}

}
