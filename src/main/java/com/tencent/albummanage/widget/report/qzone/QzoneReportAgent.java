/*
 * Copies a map of integer-keyed report parameters into the shared ReportParams held by
 * AgentManager. process wraps the work in begin and end calls, copies only entries whose key is in
 * keyMap, writing each under its mapped key, then sets the report type to 0 and stores the
 * parameters back.
 */
package com.tencent.albummanage.widget.report.qzone;

import android.util.SparseArray;

import com.syteria.protocol.agent.AgentManager;
import com.syteria.protocol.agent.ParamsProcessor;
import com.syteria.protocol.agent.ReportParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QzoneReportAgent extends ParamsProcessor{

	// 上报参数的key到实际上报key的映射
	private static final SparseArray keyMap;
    static {
        keyMap = new SparseArray();
        keyMap.put(0, Integer.valueOf(0));
        keyMap.put(2, Integer.valueOf(2));
        keyMap.put(4, Integer.valueOf(4));
        keyMap.put(10, Integer.valueOf(10));
        keyMap.put(17, Integer.valueOf(17));
        keyMap.put(6, Integer.valueOf(6));
        keyMap.put(7, Integer.valueOf(7));
        keyMap.put(16, Integer.valueOf(5));
        keyMap.put(3, Integer.valueOf(3));
        keyMap.put(13, Integer.valueOf(13));
        keyMap.put(14, Integer.valueOf(14));
        keyMap.put(11, Integer.valueOf(11));
        keyMap.put(18, Integer.valueOf(18));
        keyMap.put(15, Integer.valueOf(15));
        keyMap.put(8, Integer.valueOf(8));
        keyMap.put(12, Integer.valueOf(12));
        keyMap.put(1, Integer.valueOf(1));
        keyMap.put(9, Integer.valueOf(9));
    }

    public QzoneReportAgent() {
    }

    @Override
    public void process(HashMap params) {
        // A null map is ignored entirely, so neither begin nor end is called.
        if(params != null) {
	        begin();
	
	        ReportParams rp = AgentManager.getInstance().getParams();
	        Iterator entries = params.entrySet().iterator();
	        while (entries.hasNext()) {
	        	Map.Entry entry = (Map.Entry)entries.next();
	            // Keys must be Integer; any other key type throws ClassCastException out of the
	            // loop after begin has run and before end.
	            Integer key = Integer.valueOf(((Integer) entry.getKey()).intValue());
	            Integer realKey = (Integer) keyMap.get(key.intValue());
	            if(realKey != null) {
	                // Example: an entry with key 16 sets slot 5 of ReportParams to that entry's
	                // value.
	                rp.setValue(realKey.intValue(), entry.getValue());
	            }
	        }
	        AgentManager.getInstance().setType(0);
	        AgentManager.getInstance().setParams(rp);
	        end();
        }
    }

    public void begin() {
        AgentManager.getInstance().begin();
    }

    public void end() {
        AgentManager.getInstance().end();
    }
}
