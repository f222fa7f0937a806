package com.tencent.wns.diagnosis.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a client of the diagnosis service is told: progress (transaction 1) and the log files
 * (transaction 2).
 */
public interface IDiagnosisCallback extends IInterface {
    void onProgress(int type, int progress) throws RemoteException;

    void onLogsReady(String[] logFileNames) throws RemoteException;
}
