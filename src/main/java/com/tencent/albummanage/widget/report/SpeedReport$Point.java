/*
 * Timing checkpoints for speed reports: each constant has a fixed code and label plus mutable
 * start and end times, stored as offsets from SpeedReport.baseTime. Enum constants are single
 * shared instances, so a point listed in several report entities has one set of times.
 */
package com.tencent.albummanage.widget.report;

public enum SpeedReport$Point {
    SCAN_FINISH("500", "扫描完成"),
    TEST("5", "TEST"),
    APP_LANCH("100", "程序啟動") ,
    APP_TEST("113", "測試") ;

    private final String code;
    private String name ;

    private long startTime = 0;
    private long endTime = 0;

    private SpeedReport$Point(String code , String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        // Stores the offset, not the raw time; example: with baseTime 1000, setStartTime(1250)
        // stores 250.
        this.startTime = startTime - SpeedReport.baseTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime - SpeedReport.baseTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Resets both offsets to 0, which is the value unset points report.
     */
    public void clean() {
        startTime = 0;
        endTime = 0;

    }

}
