package com.tencent.component.network.downloader.strategy;

import android.text.TextUtils;

import com.syteria.global.GlobalEvents;
import com.syteria.global.config.QzoneConfig;
import com.syteria.global.util.log.QZLog;
import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.IpStrategy;
import com.tencent.component.network.downloader.impl.DownloadThreadPool;
import com.tencent.component.thread.Priority;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventObserver;
import com.tencent.component.utils.event.EventSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds direct ips per domain-key pattern and per network type. Lookups take the read lock; config
 * reloads and failure marks take the write lock.
 */
public class DirectIpStrategy
  implements IpStrategy, EventObserver
{
  /**
   * volatile lets the double-checked creation in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile DirectIpStrategy instance = null;
  private static final byte[] instanceLock = new byte[0];
  private DomainResolver resolver;
  String photoIpConfig;
  String photoIpConfigExtra;
  String photoAIpConfig;
  String photoAIpConfigExtra;
  String photoBIpConfig;
  String photoBIpConfigExtra;
  String videoIpConfig;
  String videoIpConfigExtra;

  ReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * Maps domain key to a map of network type to IpBucket. domainPatternMap holds the same keys
   * compiled as case-insensitive regexes.
   */
  Map domainIpMap = new HashMap();
  Map domainPatternMap = new HashMap();

  public DirectIpStrategy()
  {
    // Loading is queued on the pool, so the maps stay empty until that task runs. The observer
    // then reloads on every event 1 from QzoneConfig.
    loadConfigs();
    EventCenter.instance.addObserver(this, new EventSource(GlobalEvents.CONFIG, QzoneConfig.getInstance()), new int[] { 1 });
  }

  public static DirectIpStrategy getInstance()
  {
    if (instance == null)
      synchronized (instanceLock)
      {
        if (instance == null)
          instance = new DirectIpStrategy();
      }
    return instance;
  }

  private void loadConfigs()
  {
    updateConfigs(QzoneConfig.getInstance().getConfig("PhotoSvrList", "DownloadDirectIP"), QzoneConfig.getInstance().getConfig("ExtraConfig", "photo_masterIplist"), QzoneConfig.getInstance().getConfig("PhotoABSvrList", "DownloadDirectIP_a"), QzoneConfig.getInstance().getConfig("ExtraConfig", "photo_masterIplist_a"), QzoneConfig.getInstance().getConfig("PhotoABSvrList", "DownloadDirectIP_b"), QzoneConfig.getInstance().getConfig("ExtraConfig", "photo_masterIplist_b"), QzoneConfig.getInstance().getConfig("VideoSvrList", "DownloadDirectIPVideo"), QzoneConfig.getInstance().getConfig("ExtraConfig", "video_masterIplist"));
  }

  public void updateConfigs(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    // The update runs on the download pool, so the new config is not yet in effect when this
    // returns.
    DownloadThreadPool.getInstance().submit(new ConfigUpdateTask(this, paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8), null, Priority.NORMAL);
  }

  public void setResolver(DomainResolver paramDomainResolver)
  {
    this.resolver = paramDomainResolver;
  }

  /**
   * Expects {"pattern": [{"ip":..,"port":..,"apn":..}, ...]}. The caller must hold the write lock.
   * A bad entry stops the rest of the string and reports failure, but domain keys already handled
   * keep their entries.
   */
  void parseIpConfig(String paramString, boolean paramBoolean)
  {
    if (TextUtils.isEmpty(paramString))
      return;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      if (localJSONObject != null)
      {
        JSONArray localJSONArray1 = localJSONObject.names();
        if (localJSONArray1 != null)
        {
          for (int i2 = 0; i2 < localJSONArray1.length(); i2++)
          {
            String str1 = localJSONArray1.getString(i2);
            HashMap localHashMap = new HashMap();
            JSONArray localJSONArray2 = localJSONObject.getJSONArray(localJSONArray1.getString(i2));
            if (localJSONArray2 != null)
            {
              for (int i3 = 0; i3 < localJSONArray2.length(); i3++)
              {
                JSONObject localJSONObject2 = localJSONArray2.getJSONObject(i3);
                String str2 = localJSONObject2.getString("ip");
                Integer localInteger2 = Integer.valueOf(localJSONObject2.getInt("port"));
                int i4 = localJSONObject2.getInt("apn");
                // extra configs are filed under network type 4 regardless of their apn
                if (paramBoolean)
                  i4 = 4;
                Integer localInteger3 = Integer.valueOf(i4);
                BackupIPStrategy.IPInfo localIpInfo = new BackupIPStrategy.IPInfo(str2, localInteger2.intValue());
                IpBucket localIpBucket = (IpBucket)localHashMap.get(localInteger3);
                if (localIpBucket == null)
                {
                  localIpBucket = new IpBucket();
                  localHashMap.put(localInteger3, localIpBucket);
                }
                localIpBucket.add(localIpInfo);
              }
            }
            // Merging per network type lets a later config for the same key replace only the types
            // it lists.
            Map localMap = (Map)this.domainIpMap.get(str1);
            if (localMap == null)
              this.domainIpMap.put(str1, localHashMap);
            else
              localMap.putAll(localHashMap);
            // Each key is used as a regex, so a dot in it matches any character.
            Pattern localPattern = Pattern.compile(str1, 2);
            this.domainPatternMap.put(str1, localPattern);
          }
        }
      }
      UrlUtils.reportIpConfig(true, paramString);
    }
    catch (Exception localException2)
    {
      QZLog.printException(localException2);
      UrlUtils.reportIpConfig(false, paramString);
    }
  }

  @Override
  public String getDirectIp(String paramString1, String paramString2)
  {
    String localObject = null;
    // paramString1 is only checked and logged. The lookup uses the domain key and the current ISP
    // type.
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
    {
      int i = NetworkManager.getIspType();
      localObject = pickIp(paramString2, i);
      QZLog.i("UrlPreprocessorStrategy", "direct ip domain:" + paramString1 + " domainKey:" + paramString2 + " isp:" + i + " ip:" + localObject + " threadId:" + Thread.currentThread().getId());
    }
    return localObject;
  }

  @Override
  public String resolveDomain(String paramString)
  {
    System.currentTimeMillis();
    // Requires setResolver to have been called first.
    return this.resolver.resolve(paramString);
  }

  // picks the ip at the bucket's cursor, wrapping around the list
  private String pickIp(String paramString, int paramInt)
  {
    String str = null;
    if (!TextUtils.isEmpty(paramString))
    {
      this.lock.readLock().lock();
      try
      {
        if (!TextUtils.isEmpty(paramString))
        {
          boolean bool = this.domainIpMap.containsKey(paramString);
          if (bool)
          {
            Map localMap = (Map)this.domainIpMap.get(paramString);
            IpBucket localIpBucket = (IpBucket)localMap.get(paramInt);
            if ((localIpBucket != null) && (localIpBucket.ips != null) && (localIpBucket.ips.size() > 0))
            {
              // The modulo keeps an ever-growing cursor inside the list, e.g. cursor 5 with 3 ips
              // picks index 2.
              int i = localIpBucket.getCursor() % localIpBucket.ips.size();
              BackupIPStrategy.IPInfo localIpInfo = (BackupIPStrategy.IPInfo)localIpBucket.ips.get(i);
              if (localIpInfo != null)
                str = localIpInfo.ip;
              else
                str = null;
            }
            else
            {
              str = null;
            }
          }
          else
          {
            str = null;
          }
        }
        else
        {
          str = null;
        }
      }
      catch (Throwable localThrowable)
      {
        QZLog.i("UrlPreprocessorStrategy", "", localThrowable);
        return null;
      }
      finally
      {
        this.lock.readLock().unlock();
      }
    }
    return str;
  }

  @Override
  public boolean containsIp(String paramString1, String paramString2)
  {
    boolean bool1 = false;
    if ((!TextUtils.isEmpty(paramString2)) && (!TextUtils.isEmpty(paramString1)))
    {
      int i = NetworkManager.getIspType();
      this.lock.readLock().lock();
      try
      {
        if (paramString2 != null)
        {
          boolean bool2 = this.domainIpMap.containsKey(paramString2);
          if (bool2)
          {
            Map localMap = (Map)this.domainIpMap.get(paramString2);
            IpBucket localIpBucket = (IpBucket)localMap.get(i);
            if ((localIpBucket != null) && (localIpBucket.ips != null))
            {
              Iterator localIterator = localIpBucket.ips.iterator();
              while (localIterator.hasNext())
              {
                BackupIPStrategy.IPInfo localIpInfo = (BackupIPStrategy.IPInfo)localIterator.next();
                if (paramString1.equals(localIpInfo.ip))
                {
                  bool1 = true;
                  break;
                }
              }
            }
          }
        }
      }
      catch (Throwable localThrowable)
      {
        QZLog.i("UrlPreprocessorStrategy", "", localThrowable);
      }
      finally
      {
        this.lock.readLock().unlock();
      }
    }
    return bool1;
  }

  @Override
  public String findDomainKey(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      return null;
    HashMap localHashMap;
    this.lock.readLock().lock();
    try
    {
      // The copy is taken under the read lock, so regex matching runs without holding it. HashMap
      // order is unspecified, so when patterns overlap, which key is returned first is not fixed.
      localHashMap = new HashMap(this.domainPatternMap);
    }
    finally
    {
      this.lock.readLock().unlock();
    }
    Iterator localIterator = localHashMap.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      String str = (String)localEntry.getKey();
      if (UrlUtils.matchesPattern((Pattern)localEntry.getValue(), paramString))
        return str;
    }
    return null;
  }

  @Override
  public void onEventPosting(Event paramEvent)
  {
  }

  @Override
  public void onEvent(Event paramEvent)
  {
    // Only events sent by QzoneConfig, and only code 1, trigger a reload.
    if (paramEvent.source.getSender() != QzoneConfig.getInstance())
      return;
    switch (paramEvent.what)
    {
    default:
      return;
    case 1:
      loadConfigs();
    }
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
  }

  @Override
  public void onEventBackgroundThread(Event paramEvent)
  {
  }

  @Override
  public void markIpResult(String paramString1, String paramString2, boolean paramBoolean)
  {
    // Only failures count: a success, or an empty url or ip, changes nothing.
    if ((TextUtils.isEmpty(paramString1)) || (paramBoolean) || (TextUtils.isEmpty(paramString2)))
      return;
    int i = NetworkManager.getIspType();
    // findDomainKey takes the read lock itself, so it runs before the write lock is taken.
    // ReentrantReadWriteLock cannot upgrade a held read lock to a write lock.
    String str = findDomainKey(UrlUtils.extractHost(paramString1));
    this.lock.writeLock().lock();
    try
    {
      if (this.domainIpMap.containsKey(str))
      {
        Map localMap = (Map)this.domainIpMap.get(str);
        IpBucket localIpBucket = (IpBucket)localMap.get(i);
        if ((localIpBucket != null) && (localIpBucket.ips != null))
        {
          // The first failure reported while no primary index is set records the failed ip through
          // setPrimaryIp.
          if (localIpBucket.getPrimaryIndex() < 0)
            localIpBucket.setPrimaryIp(paramString2);
          // a failed ip at the cursor moves the cursor on to the next one
          BackupIPStrategy.IPInfo localIpInfo = (BackupIPStrategy.IPInfo)localIpBucket.ips.get(localIpBucket.getCursor() % localIpBucket.ips.size());
          // Only a failure of the ip at the cursor advances it, so a late report for an ip already
          // skipped does not skip the next one too.
          if (paramString2.equals(localIpInfo.ip))
            localIpBucket.setCursor(1 + localIpBucket.getCursor());
        }
      }
      return;
    }
    catch (Throwable localThrowable)
    {
      QZLog.i("UrlPreprocessorStrategy", "", localThrowable);
      return;
    }
    finally
    {
      this.lock.writeLock().unlock();
    }
  }

  /**
   * Like findDomainKey but takes a full url and matches its host while holding the read lock.
   * Returns null if the url has no host or no pattern matches.
   */
  public String getDomainKey(String paramString)
  {
    String str = null;
    Iterator localIterator = null;
    String str2 = UrlUtils.extractHost(paramString);
    if (!TextUtils.isEmpty(str2))
    {
      this.lock.readLock().lock();
      try
      {
        Iterator localIterator1 = this.domainIpMap.entrySet().iterator();
        localIterator = localIterator1;
        while (true)
        {
          if (localIterator.hasNext())
          {
            Map.Entry localEntry = (Map.Entry)localIterator.next();
            String str3 = (String)localEntry.getKey();
            if (UrlUtils.matchesPattern((Pattern)this.domainPatternMap.get(str3), str2))
            {
              str = str3;
              return str;
            }
            continue;
          }
          return str;
        }
      }
      catch (Throwable localThrowable)
      {
        QZLog.i("UrlPreprocessorStrategy", "", localThrowable);
        return null;
      }
      finally
      {
        this.lock.readLock().unlock();
      }
    }
    return str;
  }
}
