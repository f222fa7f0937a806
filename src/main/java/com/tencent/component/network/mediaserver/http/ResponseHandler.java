/*
 * Receives a download's data and end events for one proxied request, writes the chunks to a cache
 * file and records the outcome on the DownloadResult. For a 200 or 206 download with no write
 * error, onComplete copies the temp cache file into the completed cache, deletes the temp file and
 * marks success. onError treats a failure writing to the player differently from a source failure.
 * onClose removes the downloading entry and closes the file stream.
 */
package com.tencent.component.network.mediaserver.http;

import com.syteria.global.util.log.Logger;
import com.tencent.component.network.downloader.DownloadRecord;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.mediaserver.MediaCacheManager;
import com.tencent.component.utils.FileUtils;

import java.io.File;
import java.io.OutputStream;

import org.apache.http.HttpStatus;

class ResponseHandler
  implements ResponseCallback
{
  final MediaHttpServer server;
  final NanoHTTPD.Response response;
  final boolean saveToFile;
  final OutputStream output;
  final DownloadRecord record;
  final DownloadResult result;
  final int statusCode;
  final String url;
  /**
   * Volatile so that a write failure set on one thread is seen by onComplete on another; once it
   * is set, onComplete returns before marking success.
   */
  private volatile boolean writeFailed;

  ResponseHandler(MediaHttpServer server, NanoHTTPD.Response response, boolean saveToFile, OutputStream output, DownloadRecord record, DownloadResult result, int statusCode, String url)
  {
    this.server = server;
    this.response = response;
    this.saveToFile = saveToFile;
    this.output = output;
    this.record = record;
    this.result = result;
    this.statusCode = statusCode;
    this.url = url;
  }

  public void writeChunk(byte[] buffer, int count)
  {
    // Writes only when the response is writable, caching is on and both a stream and a buffer
    // exist; otherwise the chunk is not written to the file.
    if ((this.response.writable) && (this.saveToFile) && (this.output != null) && (buffer != null))
    {
      try
      {
        // The count is clamped to the buffer length, so a count of 10000 with an 8192-byte buffer
        // writes 8192 bytes.
        this.output.write(buffer, 0, count <= buffer.length ? count : buffer.length);
        this.record.downloadedSize += count;
      }
      catch (Throwable t)
      {
        Logger.error("MediaHttpServer", "", t);
        this.writeFailed = true;
        this.result.getStatus().setFailed(t);
      }
    }
  }

  public void onComplete()
  {
    boolean copied = false;
    // Any other status code leaves the result status unchanged.
    if ((this.statusCode == HttpStatus.SC_OK) || (this.statusCode == HttpStatus.SC_PARTIAL_CONTENT))
    {
      if (this.writeFailed)
        return;
      if (this.saveToFile)
      {
        String key = MediaCacheManager.getInstance().normalizeUrl(this.url);
        String path = MediaCacheManager.getInstance().getCompletedCache().getPath(key);
        // Alternate storage path, used only if copying to the primary completed path fails. path
        // is then switched to it so the result path points at the actual copy.
        String altPath = MediaCacheManager.getInstance().getCompletedCache().getPath(key, false);
        String tmpPath = MediaCacheManager.getInstance().getTmpPath(this.url);
        // Without a valid temp file nothing is copied, but the primary completed path is still set
        // as the result and the download is marked succeeded.
        if (tmpPath != null)
        {
          // move the finished temp file into the completed cache, falling back to the alternate location
          copied = FileUtils.copyFiles(new File(tmpPath), new File(path));
          if (!copied)
          {
            copied = FileUtils.copyFiles(new File(tmpPath), new File(altPath));
            path = altPath;
          }
          if (!copied)
          {
            this.result.getStatus().setFailed(new Exception("copy to completed cache failed"));
            return;
          }
          // The completed entry is added under the same normalized key that named the temp file.
          MediaCacheManager.getInstance().getCompletedCache().addFile(key);
          // The temp entry and temp file are removed once a copy has succeeded.
          MediaCacheManager.getInstance().getTmpCache().removeFile(key);
          FileUtils.delete(new File(tmpPath));
        }
        this.result.setPath(path);
        Logger.info("MediaHttpServer", "download complete and copy to " + path + " orig_url: " + this.url + " result:" + copied + " thread:" + Thread.currentThread().getId());
      }
      // This is also reached when caching is off, in which case no file work is done.
      this.result.getStatus().setSucceed();
      if (this.saveToFile)
        this.server.removeDownloading(this.url);
    }
  }

  public void onError(Throwable error, boolean fromSource)
  {
    // A failure writing back to the player counts as success and marks the response aborted; only
    // a source failure marks the result failed.
    if (!fromSource)
    {
      Logger.warn("MediaHttpServer", "fail. exception when write data back to MediaPlayer. MediaPlayer has closed. thread:" + Thread.currentThread().getId());
      this.result.getStatus().setSucceed();
      if (this.response != null)
        this.response.aborted = true;
      return;
    }
    this.result.getStatus().setFailed(error);
  }

  public void onClose()
  {
    // Runs whatever the outcome, so the downloading entry is removed and the file stream closed;
    // errors from closing are ignored.
    if (this.saveToFile)
      this.server.removeDownloading(this.url);
    try
    {
      if (this.output != null)
        this.output.close();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
