/*
 * Operations of the diagnosis service: start one of several diagnosis modes for a user id with a
 * comment and a switch, manage progress callbacks, read the result or a hint, and cancel or clear
 * queued work.
 */
package com.tencent.wns.diagnosis.service;

import android.os.IInterface;

public interface IDiagnosisService extends IInterface
{
    void startDiagnosis(long uin, String comment, boolean sdcardSwitch);
	void startTcpdumpDiagnosis(long uin, String comment,  boolean sdcardSwitch);
    void startSilentDiagnosis(long uin, String comment,  boolean sdcardSwitch);
    void startNetworkDiagnosis(long uin, String comment,  boolean sdcardSwitch);
    void registerCallback(IDiagnosisCallback callback);
    void unregisterCallback(IDiagnosisCallback callback);
    String getResult();
    void startCheckDiagnosis(long uin, String comment, boolean sdcardSwitch);
    void clearTasks();
    public void cancel();
    public String getHint();
}
