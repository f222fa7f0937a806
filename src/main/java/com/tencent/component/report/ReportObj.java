/*
 * Carries the fields of one statistics record and turns them into a JSON object keyed by the field
 * names; ReportManager adds type and count to it and stores the result as one line.
 */
package com.tencent.component.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One statistics record, e.g. the outcome of a download. retCode 0 is success.
 */
public class ReportObj {
    public int reportType;
    public int retCode;
    public String errMsg;
    public String url;
    public String serverIp;
    public int fileSize;
    public long elapse;
    /**
     * Read only for successes: at 1 every success is kept, at 10 about one in ten.
     */
    public int sampleRate = 1;

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("reportType", reportType);
        json.put("retCode", retCode);
        json.put("errMsg", errMsg);
        json.put("url", url);
        json.put("serverIp", serverIp);
        json.put("fileSize", fileSize);
        json.put("elapse", elapse);
        json.put("sampleRate", sampleRate);
        return json;
    }
}
