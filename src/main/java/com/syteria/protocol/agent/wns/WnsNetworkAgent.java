/*
 * Copies a batch of integer-keyed values into the shared report held by AgentManager. keyMap
 * renames the incoming keys. process copies each mapped entry into the ReportParams it gets from
 * AgentManager, sets mode 0 and stores the report back. beginBatch, which calls reset, and
 * endBatch, which calls commit, bracket the whole copy.
 */
package com.syteria.protocol.agent.wns;

import android.util.SparseArray;

import com.syteria.protocol.agent.AgentManager;
import com.syteria.protocol.agent.ParamsProcessor;
import com.syteria.protocol.agent.ReportParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WnsNetworkAgent extends ParamsProcessor {
    /**
     * Holds 18 entries, one for each key from 0 to 18 except 5. Every key maps to itself except
     * 16, which maps to 5, so an incoming key 5 is dropped.
     */
    private static final SparseArray keyMap;

    static {
        // 将wns的key值映射为qzone无线Agent的key值
        keyMap = new SparseArray();
        WnsNetworkAgent.keyMap.put(0, 0);
        keyMap.put(2, 2);
        keyMap.put(4, 4);
        keyMap.put(10, 10);
        keyMap.put(17, 17);
        keyMap.put(6, 6);
        keyMap.put(7, 7);
        keyMap.put(16, 5);
        keyMap.put(3, 3);
        keyMap.put(13, 13);
        keyMap.put(14, 14);
        keyMap.put(11, 11);
        keyMap.put(18, 18);
        keyMap.put(15, 15);
        keyMap.put(8, 8);
        keyMap.put(12, 12);
        keyMap.put(1, 1);
        keyMap.put(9, 9);
    }

    @Override
    public void process(HashMap params) {
        if (params != null) {
            this.beginBatch();
            ReportParams report = AgentManager.getInstance().getReportParams() ;
            Iterator it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // A key missing from keyMap, such as 5 or 19, gives null and is skipped. A key
                // that is not an Integer throws ClassCastException.
                Integer key = (Integer) keyMap.get(((Integer) entry.getKey()).intValue());
                if (key != null)
                    report.setValue(key.intValue(), entry.getValue());
            }
            AgentManager.getInstance().setMode(0);
            AgentManager.getInstance().setReportParams(report);
            this.endBatch();
        }
    }

    public void beginBatch() {
        AgentManager.getInstance().reset();
    }

    public void endBatch() {
        AgentManager.getInstance().commit();
    }
}
