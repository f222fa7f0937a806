/*
 * Client-side Binder proxy for IDiagnosisCallback. Each call writes the interface token and its
 * arguments into a pooled Parcel and sends it to the remote binder under a fixed transaction code.
 * It then rethrows any exception the other side wrote into the reply. The codes and the argument
 * order must match what DiagnosisCallbackStub.onTransact reads.
 */
package com.tencent.wns.diagnosis.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Description: 诊断工具回调
 */
class DiagnosisCallbackProxy implements IDiagnosisCallback
{
	private IBinder remote;
	
	DiagnosisCallbackProxy(IBinder remote)
	{
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder()
	{
		return remote; 
	}

	@Override
    public void onProgress(int nType, int nProgress) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.tencent.wns.diagnosis.service.IDiagnosisCallback");
            
            data.writeInt(nType);
            data.writeInt(nProgress);
            // Code 1 selects onProgress in the stub; flags 0 makes the call block until the reply
            // comes back.
            remote.transact(1, data, reply, 0);
            reply.readException();
        }
        finally
        {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
	
	@Override
	public void onLogsReady(String[] logFileNames) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.tencent.wns.diagnosis.service.IDiagnosisCallback");
			
			// Code 2 selects onLogsReady on the receiving side.
			data.writeStringArray(logFileNames);
			remote.transact(2, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}
}
