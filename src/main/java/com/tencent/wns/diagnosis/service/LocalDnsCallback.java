/*
 * Receives the response text delivered through LocalDnsListener, stores it in the shared static
 * DiagnosisService.localDns and logs it.
 */
package com.tencent.wns.diagnosis.service;

import com.tencent.wns.diagnosis.log.DiagLog;

final class LocalDnsCallback implements LocalDnsListener {
    @Override
    public void onLocalDnsResult(String dns) {
        DiagnosisService.localDns = dns;
        DiagLog.info("DiagnosisService", "======================localDNS = [" + dns + "]======================");
    }
}
