/*
 * Background thread that tests each IP entry of a list one after another through
 * SpeedTest.runSingleTest, then hands the whole list to SessionManager under the given report id.
 * A failure on one entry is logged and the loop moves on to the next.
 */
package com.tencent.wns.speedtest;

import android.util.Log;

import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.session.SessionManager;

import java.util.ArrayList;

/**
 * 用于测速的线程<br/>
 * 依次测试每个IP, 结束后上报测速结果
 */
class SpeedTestRunner extends Thread {

    final SpeedTest speedTest;
    final ArrayList ipInfos;
    final long reportId;
    
    SpeedTestRunner(SpeedTest test,String name, ArrayList ipLst,long reportId) {
        super(name);
        this.speedTest = test;
        this.ipInfos = ipLst;
        this.reportId = reportId;
    }
    
    @Override
    public void run() {
        Log.i(speedTest.tag, "speed test begin size = " + ipInfos.size());
        WnsReportTestIpInfo info;
        for (Object obj : ipInfos) {
            // The cast sits outside the try, so an element that is not a WnsReportTestIpInfo ends
            // the thread before the report is sent.
            info = (WnsReportTestIpInfo) obj;
            try 
            {
                SpeedTest.runSingleTest(speedTest,info);
            } 
            catch (Exception e) 
            {
                WnsLog.debug(speedTest.tag, "speed test fail");
            }
        }
        Log.i(speedTest.tag, "speed test end and report speed test result ");
        SessionManager.getInstance().reportSpeedTestResult(reportId,ipInfos);
        // The list object is shared with the caller and is emptied after reporting.
        ipInfos.clear();
    }
}
