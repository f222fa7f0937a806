/*
 * Background thread that packages the diagnosis logs and then completes the report. It flushes the
 * logs, pauses, and stops tcpdump if a capture path exists. It then zips the log files and finally
 * calls service.finishReport. An IOException while merging or zipping is ignored, and finishReport
 * still runs.
 */
package com.tencent.wns.diagnosis.service;

import com.tencent.wns.client.WnsLogger;
import com.tencent.wns.diagnosis.core.task.NetworkDiagnosisTask;
import com.tencent.wns.diagnosis.log.DiagLog;
import com.tencent.wns.diagnosis.util.ZipUtil;

import java.io.File;
import java.io.IOException;

class LogZipThread extends Thread {
    
    final DiagnosisService service;
    final DiagnosisReport task;
    
    LogZipThread(DiagnosisService service, DiagnosisReport task) {
        this.service = service;
        this.task = task;
    }
    
    @Override
    public void run() {
        DiagLog.instance.prepareLogs();

		try {
			// The 1500 ms pause happens before any log file is read; an interrupt just ends it
			// early.
			sleep(1500);
		} catch (Exception e) {
		}
        
        try	{
            String[] logFiles = null;
    		// With a capture path, tcpdump is stopped before its file joins the main log in the
    		// archive list.
    		if (NetworkDiagnosisTask.getTcpdumpPath() != null)	{
    			NetworkDiagnosisTask.stopTcpdump();
    			logFiles = new String[]
    			{
    					DiagLog.instance.logFile,
    					NetworkDiagnosisTask.getTcpdumpPath()
    			};
    		}
    		else
    		{
    			logFiles = new String[] { DiagLog.instance.logFile };
    		}
    		// wnsLogEnabled is set true by startDiagnosis and false by the tcpdump and network
    		// modes; when true, the WNS logs in logDir are also merged into wns_log.zip, and
    		// test_log.zip is written in both branches.
    		if (service.wnsLogEnabled) {
    			File sourceDir = new File(DiagLog.instance.logDir);
        		File dest = new File(DiagLog.instance.logDir + File.separator + "wns_log.zip");
        		WnsLogger.mergeFiles(System.currentTimeMillis(), sourceDir, dest);
        		ZipUtil.zip(logFiles, DiagLog.instance.logDir + File.separator + "test_log.zip"); 
    		} else {
                ZipUtil.zip(logFiles, DiagLog.instance.logDir + File.separator + "test_log.zip"); 
    		}
        } catch (IOException e0) {
        }
        
        service.finishReport(task);
    }

}
