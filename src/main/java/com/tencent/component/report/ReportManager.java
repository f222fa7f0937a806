package com.tencent.component.report;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/**
 * Keeps statistics records in the app's own report store: one JSON line each in
 * files/report/component_report.log, and a line in the log. Nothing is sent anywhere. Failures are
 * always kept; a success is kept once in sampleRate times.
 */
public final class ReportManager {
    private static final String TAG = "ReportManager";
    private static final Random random = new Random();
    private static File store;

    /**
     * Opens the store in the app's files folder; before that records only reach the log.
     */
    public static synchronized void init() {
        BaseApplication app = BaseApplication.getInstance();
        if (store == null && app != null) {
            File dir = new File(app.getFilesDir(), "report");
            if (dir.isDirectory() || dir.mkdirs()) {
                store = new File(dir, "component_report.log");
            }
        }
    }

    /**
     * type is the kind of record (e.g. 2 for media downloads), count how many events it stands for.
     */
    public static void report(ReportObj obj, int type, int count) {
        if (obj == null || (obj.retCode == 0 && obj.sampleRate > 1 && random.nextInt(obj.sampleRate) != 0)) {
            return;
        }
        String line;
        try {
            line = obj.toJSON().put("type", type).put("count", count).toString();
        } catch (Exception e) {
            LogUtil.w(TAG, "bad report " + obj, e);
            return;
        }
        LogUtil.i(TAG, line);
        synchronized (ReportManager.class) {
            if (store == null) {
                return;
            }
            try (FileWriter writer = new FileWriter(store, true)) {
                writer.write(line);
                writer.write('\n');
            } catch (IOException e) {
                LogUtil.w(TAG, "cannot write " + store, e);
            }
        }
    }
}
