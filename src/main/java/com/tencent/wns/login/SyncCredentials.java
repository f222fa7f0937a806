package com.tencent.wns.login;

/**
 * Tickets of an account found by a sync: A2, its signature (d2) and its key.
 */
public class SyncCredentials
{
    public byte[] a2;
    public byte[] d2;
    public byte[] key;
}
