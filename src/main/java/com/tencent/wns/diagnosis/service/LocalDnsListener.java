package com.tencent.wns.diagnosis.service;

/**
 * Receives the answer of the local DNS query.
 */
public interface LocalDnsListener {
    void onLocalDnsResult(String dns);
}
