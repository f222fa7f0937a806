package com.tencent.component.network.mediaserver;

import com.syteria.global.util.log.Logger;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.mediaserver.http.DownloadCallback;
import com.tencent.component.report.ReportManager;
import com.tencent.component.report.ReportObj;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each finished proxied download into a report object and submits it.
 */
class MediaReportListener
  implements DownloadCallback
{
  final MediaManager manager;

  MediaReportListener(MediaManager paramMediaManager)
  {
    this.manager = paramMediaManager;
  }

  public void onDownloaded(DownloadResult paramDownloadResult)
  {
    if ((paramDownloadResult != null) && (paramDownloadResult.getRecord() != null))
    {
      // The status exception is used only when the record has none, so an exception already on the
      // record is kept.
      if (paramDownloadResult.getRecord().exception == null)
        paramDownloadResult.getRecord().exception = paramDownloadResult.getStatus().getFailException();
      ReportObj localReportObj = this.manager.reporter.createReport(paramDownloadResult, paramDownloadResult.getRecord());
      if (localReportObj != null)
      {
        localReportObj.reportType = 2;
        localReportObj.fileSize = ((int)paramDownloadResult.getRecord().downloadedSize);
        // The sample rate is re-read from config for every report, with 100 as the default.
        localReportObj.sampleRate = this.manager.getAccReportSamples();
        Logger.debug("MediaManager", "minivideo report:" + localReportObj.retCode + " " + buildReportJson(localReportObj));
        ReportManager.report(localReportObj, 2, 1);
      }
    }
  }

  /**
   * Used only for the debug log. Returns null for a null report, and an empty string when toJSON
   * returns null or throws.
   */
  private String buildReportJson(ReportObj paramReportObj)
  {
    String localObject;
    if (paramReportObj == null)
    {
      localObject = null;
    }
    else
    {
      localObject = "";
      try
      {
        JSONObject localJSONObject = paramReportObj.toJSON();
        if (localJSONObject != null)
          localObject = localJSONObject.toString();
      }
      catch (JSONException localJSONException)
      {
        Logger.debug("MediaManager", "JSONException when report.");
      }
    }
    return localObject;
  }
}
