/*
 * Receiving side of the IDiagnosisCallback Binder protocol: subclasses implement onProgress and
 * onLogsReady, and onTransact unpacks each incoming Parcel into one of those calls. asInterface
 * turns a binder received from elsewhere into a callback. It returns the local object itself when
 * one exists, otherwise a DiagnosisCallbackProxy that marshals every call.
 */
package com.tencent.wns.diagnosis.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Description: 诊断工具回调
 */
public abstract class DiagnosisCallbackStub extends Binder implements IDiagnosisCallback
{
	static public IDiagnosisCallback asInterface(IBinder binder)
	{
		IDiagnosisCallback ret = null;
		if (binder == null)
		{
			ret = null;
		}
		else
		{
			IInterface iface = binder.queryLocalInterface("com.tencent.wns.diagnosis.service.IDiagnosisCallback");
			// queryLocalInterface yields an object only when the binder lives in this process, so
			// such calls skip marshalling.
			if (iface != null && iface instanceof IDiagnosisCallback)
			{
				ret = (IDiagnosisCallback)iface;
			}
			else
			{
				ret = new DiagnosisCallbackProxy(binder);
			}
		}
		return ret;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch (code)
		{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString("com.tencent.wns.diagnosis.service.IDiagnosisCallback");
				return true;
			}
	
			case 1:
			{
				data.enforceInterface("com.tencent.wns.diagnosis.service.IDiagnosisCallback");
				// Arguments are evaluated left to right, so the first int read is nType and the
				// second nProgress, matching the proxy's write order.
				onProgress(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			}
			
			case 2:
			{
				data.enforceInterface("com.tencent.wns.diagnosis.service.IDiagnosisCallback");
				onLogsReady(data.createStringArray());
				reply.writeNoException();
				return true;
			}
		}
		return super.onTransact(code, data, reply, flags);
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
}
