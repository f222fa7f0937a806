package com.tencent.albummanage.business.download;

import com.tencent.albummanage.util.StatReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the reports of downloads and writes them, as statistics, when a batch completes.
 */
public class DownloadReport {
    private static DownloadReport sInstance;
    private final List<DownloadReportObj> pending = new ArrayList<DownloadReportObj>();

    public static synchronized DownloadReport getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadReport();
        }
        return sInstance;
    }

    /** A null report (a result without one) is skipped. */
    public synchronized void onReport(DownloadReportObj obj) {
        if (obj != null) {
            pending.add(obj);
        }
    }

    public synchronized void batchComplete() {
        for (DownloadReportObj obj : pending) {
            StatReporter.report("stats.example", "download_photo " + obj, obj.retCode == 0 ? 1 : 2, obj.retCode, obj.elapse, 1);
        }
        pending.clear();
    }
}
