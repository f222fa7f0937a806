/*
 * Reacts to runtime state transitions by telling each servant in the session to switch its
 * heartbeat mode. Only a real change into Foreground or Background acts, so repeated notifications
 * of the same state do nothing.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionManager;

import java.util.Map;

class RuntimeStateListener2 implements RuntimeStateListener {
    final ServantSession service;

    RuntimeStateListener2(ServantSession service) {
        this.service = service;
    }

    @Override
    public void onRuntimeStateChanged(WnsGlobal.RuntimeState prev, WnsGlobal.RuntimeState current) {
        if (current == WnsGlobal.RuntimeState.Foreground && prev != WnsGlobal.RuntimeState.Foreground) {
            for (Map.Entry<String, AbstractBizServant> entry : service.servants.entrySet()) {
                entry.getValue().heartbeatEnterForeground();
            }
            // With no servants the loop above sent nothing, so on entering the foreground a ping
            // keyed by the session's pingKey is sent instead.
            synchronized (service.servants) {
                if (service.servants.size() < 1) {
                    WnsLog.warn("WnsBinder", "send ping when changing to foreground");
                    SessionManager.getInstance().sendPing(service.pingKey);
                }
            }
        } else if (current == WnsGlobal.RuntimeState.Background && prev != WnsGlobal.RuntimeState.Background) {
            for (Map.Entry<String, AbstractBizServant> entry : service.servants.entrySet()) {
                entry.getValue().heartbeatEnterBackground();
            }
        }
    }

}
