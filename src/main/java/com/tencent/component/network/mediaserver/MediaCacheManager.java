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
  /**
   * Two separate caches: partial downloads go to tmp, finished downloads to completed.
   */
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

  /**
   * Returns null for a null url, or when the cached file is missing or empty.
   */
  public String getCompletedPath(String paramString)
  {
    String str = null;
    if (paramString != null)
    {
      paramString = normalizeUrl(paramString);
      File localFile = this.completedCache.getFile(paramString);
      if ((localFile != null) && (isValidFile(localFile)))
        str = localFile.getAbsolutePath();
    }
    return str;
  }

  public String getTmpPath(String paramString)
  {
    String str = null;
    if (paramString != null)
    {
      paramString = normalizeUrl(paramString);
      File localFile = this.tmpCache.getFile(paramString);
      if ((localFile != null) && (isValidFile(localFile)))
        str = localFile.getAbsolutePath();
    }
    return str;
  }

  /**
   * true selects the temp cache and false the completed cache. The key is used as given, without
   * normalizeUrl.
   */
  public String getCachePath(String paramString, boolean paramBoolean)
  {
    return (paramBoolean ? this.tmpCache : this.completedCache).getPath(paramString);
  }

  public String normalizeUrl(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      paramString = null;
    else if (!paramString.startsWith("/"))
      paramString = "" + UrlParser.stripQuery(paramString).hashCode();
    return paramString;
  }

  /**
   * A zero-length file counts as absent, so an empty placeholder is not reported as a cache hit.
   */
  public static boolean isValidFile(File paramFile)
  {
    return (paramFile != null) && (paramFile.isFile()) && (paramFile.length() > 0L);
  }
}
