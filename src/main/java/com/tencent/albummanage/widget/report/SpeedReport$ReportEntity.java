/*
 * Groups timing points under a tag and turns their codes and offset times into one string of
 * code:start,end pairs joined by semicolons.
 */
package com.tencent.albummanage.widget.report;

public enum SpeedReport$ReportEntity {
    DATABASE_SCAN("TEST", new SpeedReport$Point[] { SpeedReport$Point.SCAN_FINISH }),
    APP("App", new SpeedReport$Point[] { SpeedReport$Point.APP_LANCH, SpeedReport$Point.APP_TEST }),
    TEST("TEST_APP", new SpeedReport$Point[] { SpeedReport$Point.APP_LANCH, SpeedReport$Point.TEST }),
    ;

    private String tag;
    private SpeedReport$Point[] points;

    private SpeedReport$ReportEntity(String tag, SpeedReport$Point[] points) {
        this.tag = tag;
        this.points = points;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads the live times of the shared points, so the string shows whatever was last set on
     * them. Example: APP with APP_LANCH at 250 to 900 and APP_TEST never set gives
     * "100:250,900;113:0,0".
     */
    public String getReportStr() {
        StringBuilder sb = new StringBuilder();
        for(int i = 0 ; i < points.length ; i++) {
            SpeedReport$Point point = points[i];

            // The separator goes before every pair except the first.
            sb.append(sb.length() == 0 ? "" : ";");
            sb.append(point.getCode()).append(":");
            sb.append(point.getStartTime()).append(",");
            sb.append(point.getEndTime());
        }
        String reportStr = sb.toString();
        sb.delete(0, sb.length());
        return reportStr;
    }
}
