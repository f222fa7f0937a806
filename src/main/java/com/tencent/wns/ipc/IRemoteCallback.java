/*
 * Binder callback that carries one result Bundle back across processes; RemoteCallbackStub
 * receives it.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 跨进程回调接口。
 */
public interface IRemoteCallback extends IInterface
{
	void onCallback(Bundle bundle) throws RemoteException;
}
