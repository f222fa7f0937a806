package com.tencent.wns.login;

/**
 * Told what a ticket sync found: the credentials, or null, and a description.
 */
public interface ResultCallback
{
    void onSyncResult(SyncCredentials credentials, String desc);
}
