/*
 * Turns each finished download from the media server into a report sent through ReportManager.
 * When the download record has no exception, it is filled in from the result status first. The
 * sample rate comes from the owning MediaManager's config lookup.
 */
package com.tencent.component.network.mediaserver;

import com.syteria.global.util.log.Logger;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.mediaserver.http.DownloadCallback;
import com.tencent.component.report.ReportManager;
import com.tencent.component.report.ReportObj;

import org.json.JSONException;
import org.json.JSONObject;

class MediaReportListener
  implements DownloadCallback
{
  final MediaManager manager;

  MediaReportListener(MediaManager manager)
  {
    this.manager = manager;
  }

  public void onDownloaded(DownloadResult result)
  {
    if ((result != null) && (result.getRecord() != null))
    {
      // An exception already on the record takes precedence over the status's failure exception.
      if (result.getRecord().exception == null)
        result.getRecord().exception = result.getStatus().getFailException();
      ReportObj report = this.manager.reporter.createReport(result, result.getRecord());
      if (report != null)
      {
        report.reportType = 2;
        // The long downloaded size is narrowed to int for the report.
        report.fileSize = ((int)result.getRecord().downloadedSize);
        report.sampleRate = this.manager.getAccReportSamples();
        Logger.debug("MediaManager", "minivideo report:" + report.retCode + " " + buildReportJson(report));
        ReportManager.report(report, 2, 1);
      }
    }
  }

  /**
   * Returns null for a null report, and an empty string when the JSON is null or cannot be built;
   * the text is used only in the debug log.
   */
  private String buildReportJson(ReportObj report)
  {
    String text;
    if (report == null)
    {
      text = null;
    }
    else
    {
      text = "";
      try
      {
        JSONObject json = report.toJSON();
        if (json != null)
          text = json.toString();
      }
      catch (JSONException e)
      {
        Logger.debug("MediaManager", "JSONException when report.");
      }
    }
    return text;
  }
}
