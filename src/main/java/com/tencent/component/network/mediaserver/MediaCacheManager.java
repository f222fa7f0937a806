/*
 * Holds two file caches for downloaded videos, one for partial downloads and one for finished
 * ones, behind a lazily created singleton. Lookups first turn the URL into a cache key with
 * normalizeUrl. They return a path only when the cached file is a non-empty regular file.
 */
package com.tencent.component.network.mediaserver;

import android.text.TextUtils;

import com.app.runtime.AppRuntime;
import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCache;

import java.io.File;

public class MediaCacheManager
{
  private static final byte[] instanceLock = new byte[0];
  private static MediaCacheManager instance = null;
  private FileCache tmpCache = CacheManager.getFileCache(AppRuntime.getInstance().getContext(), "minivideo_tmp", 100, 50);
  private FileCache completedCache = CacheManager.getFileCache(AppRuntime.getInstance().getContext(), "minivideo_completed", 100, 50);

  public static synchronized MediaCacheManager getInstance()
  {
    if (instance == null)
      synchronized (instanceLock)
      {
        if (instance == null)
          instance = new MediaCacheManager();
      }
    return instance;
  }

  private MediaCacheManager()
  {
  }

  public FileCache getTmpCache()
  {
    return this.tmpCache;
  }

  public FileCache getCompletedCache()
  {
    return this.completedCache;
  }

  public String getCompletedPath(String url)
  {
    String path = null;
    if (url != null)
    {
      url = normalizeUrl(url);
      // getCompletedPath and getTmpPath return null for a null URL, or when the entry is missing,
      // empty or not a regular file.
      File file = this.completedCache.getFile(url);
      if ((file != null) && (isValidFile(file)))
        path = file.getAbsolutePath();
    }
    return path;
  }

  public String getTmpPath(String url)
  {
    String path = null;
    if (url != null)
    {
      url = normalizeUrl(url);
      File file = this.tmpCache.getFile(url);
      if ((file != null) && (isValidFile(file)))
        path = file.getAbsolutePath();
    }
    return path;
  }

  /**
   * The key is used as given, so callers must pass a key already produced by normalizeUrl.
   */
  public String getCachePath(String key, boolean tmp)
  {
    return (tmp ? this.tmpCache : this.completedCache).getPath(key);
  }

  public String normalizeUrl(String url)
  {
    if (TextUtils.isEmpty(url))
      url = null;
    else if (!url.startsWith("/"))
      url = "" + UrlParser.stripQuery(url).hashCode();
    return url;
  }

  public static boolean isValidFile(File file)
  {
    return (file != null) && (file.isFile()) && (file.length() > 0L);
  }
}
