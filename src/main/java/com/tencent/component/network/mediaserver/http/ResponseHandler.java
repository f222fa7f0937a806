package com.tencent.component.network.mediaserver.http;

import com.syteria.global.util.log.Logger;
import com.tencent.component.network.downloader.DownloadRecord;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.mediaserver.MediaCacheManager;
import com.tencent.component.utils.FileUtils;

import java.io.File;
import java.io.OutputStream;

/**
 * Per-request callback. It writes downloaded bytes to the temp file and, on success, copies that
 * file into the completed cache.
 */
class ResponseHandler
  implements ResponseCallback
{
  final MediaHttpServer server;
  final NanoHTTPD.Response response;
  final boolean saveToFile;
  final OutputStream output;
  final DownloadRecord task;
  final DownloadResult result;
  final int statusCode;
  final String url;
  private volatile boolean writeFailed;

  ResponseHandler(MediaHttpServer paramMediaHttpServer, NanoHTTPD.Response paramResponse, boolean paramBoolean, OutputStream paramOutputStream, DownloadRecord paramDownloadRecord, DownloadResult paramDownloadResult, int paramInt, String paramString)
  {
    this.server = paramMediaHttpServer;
    this.response = paramResponse;
    this.saveToFile = paramBoolean;
    this.output = paramOutputStream;
    this.task = paramDownloadRecord;
    this.result = paramDownloadResult;
    this.statusCode = paramInt;
    this.url = paramString;
  }

  public void writeChunk(byte[] paramArrayOfByte, int paramInt)
  {
    // Bytes are written only while the response is writable and saving is enabled; otherwise
    // chunks are dropped. A failed write marks the result failed, but later chunks are still
    // attempted.
    if ((this.response.writable) && (this.saveToFile) && (this.output != null) && (paramArrayOfByte != null))
    {
      try
      {
        this.output.write(paramArrayOfByte, 0, paramInt <= paramArrayOfByte.length ? paramInt : paramArrayOfByte.length);
        this.task.downloadedSize += (long)paramInt;
      }
      catch (Throwable localThrowable)
      {
        Logger.error("MediaHttpServer", "", localThrowable);
        this.writeFailed = true;
        this.result.getStatus().setFailed(localThrowable);
      }
    }
  }

  public void onComplete()
  {
    boolean bool1 = false;
    // Only 200 and 206 count as success. Any other code leaves the status untouched.
    if ((this.statusCode == 200) || (this.statusCode == 206))
    {
      if (this.writeFailed)
        return;
      if (this.saveToFile)
      {
        String str2 = MediaCacheManager.getInstance().normalizeUrl(this.url);
        String str1 = MediaCacheManager.getInstance().getCompletedCache().getPath(str2);
        // Alternate storage path, used only if copying to the primary completed path fails. str1
        // is then switched to it so the result path points at the actual copy.
        String str3 = MediaCacheManager.getInstance().getCompletedCache().getPath(str2, false);
        String str5 = MediaCacheManager.getInstance().getTmpPath(this.url);
        if (str5 != null)
        {
          // move the finished temp file into the completed cache, falling back to the alternate location
          bool1 = FileUtils.copyFiles(new File(str5), new File(str1));
          if (!bool1)
          {
            bool1 = FileUtils.copyFiles(new File(str5), new File(str3));
            str1 = str3;
          }
          if (!bool1)
          {
            this.result.getStatus().setFailed(new Exception("copy to completed cache failed"));
            return;
          }
          MediaCacheManager.getInstance().getCompletedCache().addFile(str2);
          // The temp entry and temp file are removed once a copy has succeeded.
          MediaCacheManager.getInstance().getTmpCache().removeFile(str2);
          FileUtils.delete(new File(str5));
        }
        // With no temp file present, the path is still set to the primary completed path.
        this.result.setPath(str1);
        Logger.info("MediaHttpServer", "download complete and copy to " + str1 + " orig_url: " + this.url + " result:" + bool1 + " thread:" + Thread.currentThread().getId());
      }
      this.result.getStatus().setSucceed();
      if (this.saveToFile)
        this.server.removeDownloading(this.url);
    }
  }

  /**
   * A false flag marks a failure writing back to the closed MediaPlayer. That case counts as
   * success and aborts the response instead of reporting a download failure.
   */
  public void onError(Throwable paramThrowable, boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      Logger.warn("MediaHttpServer", "fail. exception when write data back to MediaPlayer. MediaPlayer has closed. thread:" + Thread.currentThread().getId());
      this.result.getStatus().setSucceed();
      if (this.response != null)
        this.response.aborted = true;
      return;
    }
    this.result.getStatus().setFailed(paramThrowable);
  }

  /**
   * Saved downloads are always removed from the downloading set. Errors while closing the output
   * are ignored.
   */
  public void onClose()
  {
    if (this.saveToFile)
      this.server.removeDownloading(this.url);
    try
    {
      if (this.output != null)
        this.output.close();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
