/*
 * Binder contract for the service. WnsServiceProxy encodes each call into a Parcel under a fixed
 * transaction code, 1 for isLiveBinder through 12 for getConfigs in declaration order.
 * WnsServiceStub decodes that code and calls its own implementation of the same method. Each
 * method declares RemoteException for calls that cross processes.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;

import java.util.Map;

/**
 * Proxy支持的所有功能，在这里通过Interface方式抽象出来。
 */
public interface IWnsService extends IInterface
{

    boolean isLiveBinder() throws RemoteException;

    /**
     * callback may be null; the proxy then sends a null binder and the stub passes a null callback
     * on.
     */
    int sendRequest(int requestType, Bundle bundle, IRemoteCallback callback) throws RemoteException;

    int sendBundle(Bundle param) throws RemoteException;

    void setOnlineWithType(long accountUin, boolean isOnline, int onlineType) throws RemoteException;

    void setOnline(long accountUin, boolean isOnline) throws RemoteException;

    void putConfig(String name, String value) throws RemoteException;

    A2Ticket getA2Ticket(String account) throws RemoteException;

    Map getMapByKeys(String[] keys) throws RemoteException;

    Map getAllAccounts() throws RemoteException;

    B2Ticket getB2Ticket(long uin) throws RemoteException;

    /**
     * 获取Wns服务状态
     * 
     */
    public int getStatus() throws RemoteException;

    /**
     * 获取配置
     */
    public Map getConfigs() throws RemoteException;
}
