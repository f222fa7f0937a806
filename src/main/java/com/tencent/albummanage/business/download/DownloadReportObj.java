/*
 * Holds one download's measurements as plain public fields. DownloadReport queues it and prints
 * its toString into the statistics line, counting retCode 0 as result 1 and any other code as
 * result 2.
 */
package com.tencent.albummanage.business.download;

/**
 * What is reported of one download.
 */
public class DownloadReportObj {
    public String clientip;
    public String dnsIp;
    public String url;
    public String serverIp;
    public long fileSize;
    public String strategyInfo;
    public String networkType;
    public long elapse;
    public int flow;
    public int retCode;

    @Override
    public String toString() {
        return "url=" + url + " server=" + serverIp + " dns=" + dnsIp + " network=" + networkType + " size=" + fileSize
                + " elapse=" + elapse + "ms ret=" + retCode + " strategy=" + strategyInfo + " flow=" + flow;
    }
}
