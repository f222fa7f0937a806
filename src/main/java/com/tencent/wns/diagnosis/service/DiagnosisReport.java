/*
 * Plain holder for one diagnosis result: a tag, free-text info, the user's uin, and success and
 * finished flags. Strings start empty, the uin starts at zero and both flags start false. The
 * four-argument constructor goes through the setters and leaves finished false.
 */
package com.tencent.wns.diagnosis.service;

public class DiagnosisReport {

    private String tag = "";
    private String info = "";
    private long uin = 0;
    /**
     * Package-private, so classes in this package can read or write the flags directly as well as
     * through the accessors.
     */
    boolean success = false;
    boolean finished = false;

    public DiagnosisReport() {
    }

    public DiagnosisReport(String tag, String info, long uin, boolean success) {
        this.setTag(tag);
        this.setInfo(info);
        this.setUin(uin);
        this.setSuccess(success);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public long getUin() {
        return uin;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
