package com.tencent.component.network.mediaserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.syteria.global.config.ConfigManager;
import com.syteria.global.report.DownloadReporter;
import com.syteria.global.util.log.Logger;
import com.tencent.component.network.mediaserver.http.DownloadCallback;
import com.tencent.component.network.mediaserver.http.MediaHttpServer;

public class MediaManager
{
  private static final byte[] instanceLock = new byte[0];
  private static final byte[] initLock = new byte[0];
  private static MediaManager instance = null;
  /**
   * The same callback is given to every server that init starts, so reporting continues after a
   * restart.
   */
  private DownloadCallback callback = new MediaReportListener(this);
  private final Map<String, List<WeakReference<MediaDownloadListener>>> listeners = new ConcurrentHashMap<>();
  private final ReadWriteLock listenerLock = new ReentrantReadWriteLock();
  private volatile boolean initialized = false;
  private int port;
  /**
   * Used by MediaReportListener to build download reports.
   */
  DownloadReporter reporter = new DownloadReporter();
  private MediaHttpServer server;

  private MediaManager()
  {
  }

  /**
   * Reads the report sample rate from config and falls back to 100 when the value is missing or
   * not an integer, since Integer.valueOf then throws.
   */
  final int getAccReportSamples()
  {
    int samples = 100;
    try
    {
      samples = Integer.valueOf(ConfigManager.getInstance().getConfig("WNSSettting", "AccReportSamples"));
    }
    catch (Throwable t)
    {
      // keep the default sample count
    }
    return samples;
  }

  public static MediaManager getInstance()
  {
    if (instance == null)
      synchronized (instanceLock)
      {
        if (instance == null)
          instance = new MediaManager();
      }
    return instance;
  }

  public void init()
  {
    // Checked once without the lock and again inside it, so concurrent callers start at most one
    // server; a server that is no longer alive is replaced.
    if ((!this.initialized) || (this.server == null) || (!this.server.isAlive()))
    {
      synchronized (initLock)
      {
        if ((!this.initialized) || (this.server == null) || (!this.server.isAlive()))
        {
          try
          {
            this.port = 15003;
            this.server = new MediaHttpServer("127.0.0.1", this.port, null, true);
            this.server.listener = this.callback;
            this.server.start();
            this.initialized = true;
          }
          catch (Throwable firstError)
          {
            Logger.info("MediaManager", "MediaMaanger init error in first time!", firstError);
            this.initialized = false;
            // retry once on a random port
            try
            {
              // nextInt(1000) yields 0 to 999, so the fallback port lies between 15004 and 16003.
              this.port = new Random().nextInt(1000) + 15004;
              this.server = new MediaHttpServer("127.0.0.1", this.port, null, true);
              this.server.listener = this.callback;
              this.server.start();
              this.initialized = true;
            }
            catch (Throwable secondError)
            {
              Logger.info("MediaManager", "MediaMaanger init error in second time!", secondError);
              this.initialized = false;
            }
          }
        }
      }
    }
  }

  /**
   * The address on the local media server that plays url while it downloads (and from the cache
   * once downloaded). Starts the server when it is not running.
   */
  public String getProxyUrl(String url)
  {
    init();
    return "http://127.0.0.1:" + this.port + "/request_video?source=" + url;
  }

  /**
   * Registers listener for url's download progress and result.
   */
  public void registerListener(String url, MediaDownloadListener listener)
  {
    this.listenerLock.writeLock().lock();
    try
    {
      // Lists are keyed by the exact url string, and the notify calls must pass the same string to
      // reach them.
      List<WeakReference<MediaDownloadListener>> list = this.listeners.get(url);
      if (list == null)
      {
        list = new ArrayList<>();
        this.listeners.put(url, list);
      }
      // Only a weak reference is kept, so a listener receives events only while something else
      // still holds it.
      list.add(new WeakReference<>(listener));
    }
    finally
    {
      this.listenerLock.writeLock().unlock();
    }
  }

  public void notifyDownloadProgress(String url, long total, float progress)
  {
    if (url == null)
      return;
    // Copying lets listeners run without the read lock held, so a listener can call
    // registerListener, which needs the write lock, without blocking its own thread.
    List<WeakReference<MediaDownloadListener>> copy = null;
    try
    {
      this.listenerLock.readLock().lock();
      List<WeakReference<MediaDownloadListener>> list;
      if ((this.listeners.containsKey(url)) && ((list = this.listeners.get(url)) != null))
        copy = new ArrayList<>(list);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      copy = null;
    }
    finally
    {
      this.listenerLock.readLock().unlock();
    }
    if (copy != null)
      try
      {
        for (WeakReference<MediaDownloadListener> ref : copy)
        {
          MediaDownloadListener listener = ref.get();
          // Collected listeners are skipped. An exception from one listener is logged, and the
          // remaining listeners still run.
          if (listener != null)
            try
            {
              listener.onDownloadProgress(url, total, progress);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }

  /**
   * Uses the same copy-then-call pattern as notifyDownloadProgress to deliver the final result to
   * each live listener.
   */
  public void notifyDownloadResult(String url, boolean succeed, String path)
  {
    Logger.info("MediaManager", "notifyDownloadResult:" + url + " succeed:" + succeed + " path:" + path);
    if (url == null)
      return;
    List<WeakReference<MediaDownloadListener>> copy = null;
    try
    {
      this.listenerLock.readLock().lock();
      List<WeakReference<MediaDownloadListener>> list;
      if ((this.listeners.containsKey(url)) && ((list = this.listeners.get(url)) != null))
        copy = new ArrayList<>(list);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      copy = null;
    }
    finally
    {
      this.listenerLock.readLock().unlock();
    }
    if (copy != null)
      try
      {
        for (WeakReference<MediaDownloadListener> ref : copy)
        {
          MediaDownloadListener listener = ref.get();
          if (listener != null)
            try
            {
              listener.onDownloadComplete(url, succeed, path);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }
}
