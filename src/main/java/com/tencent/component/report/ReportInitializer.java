package com.tencent.component.report;

/** Another name for ReportManager.init. */
public final class ReportInitializer {
    public static void init() { ReportManager.init(); }
}
