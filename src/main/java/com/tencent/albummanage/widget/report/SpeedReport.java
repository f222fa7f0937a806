/*
 * Holds the static base time that timing points subtract from the timestamps they are given.
 * Points set before a later resetBaseTime keep offsets from the earlier base.
 */
package com.tencent.albummanage.widget.report;

import com.syteria.protocol.agent.ParamsProcessor;
import com.tencent.albummanage.widget.report.qzone.QzoneReportAgent;

public class SpeedReport {

    public static final String TAG = SpeedReport.class.getSimpleName();

    ParamsProcessor agent = new QzoneReportAgent();

    static long baseTime;

    public static void resetBaseTime() {
        baseTime = System.currentTimeMillis();
    }

}
