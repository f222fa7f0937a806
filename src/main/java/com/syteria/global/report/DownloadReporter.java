package com.syteria.global.report;

import com.tencent.component.network.downloader.DownloadRecord;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.report.ReportObj;

/**
 * 把一次下载的结果做成上报对象，交给 ReportManager 保存。
 */
public class DownloadReporter extends Reporter
{
	/**
	 * @return null for a null result; otherwise retCode 0 on success, else the HTTP status, or -1
	 *         when there was no HTTP answer
	 */
	public ReportObj createReport(DownloadResult result, DownloadRecord record)
	{
		if (result == null)
			return null;
		ReportObj obj = new ReportObj();
		if (result.getStatus().isSucceed())
			obj.retCode = 0;
		else
			obj.retCode = result.getStatus().httpStatus > 0 ? result.getStatus().httpStatus : -1;
		return obj;
	}
}
