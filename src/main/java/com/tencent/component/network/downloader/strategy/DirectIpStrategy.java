/*
 * Keeps, per domain pattern and network type, a rotating list of direct IPs for the downloader,
 * built from eight QzoneConfig JSON strings. getInstance builds one shared object, whose
 * constructor loads the configs and listens for config-change events. Each load goes through
 * updateConfigs, which hands the strings to a ConfigUpdateTask on the download pool; that task
 * calls parseIpConfig under the write lock. Lookups (getDirectIp, containsIp, findDomainKey,
 * getDomainKey) read the two maps under the read lock, and markIpResult moves a bucket's cursor
 * past a failed IP under the write lock.
 */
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

public class DirectIpStrategy
  implements IpStrategy, EventObserver
{
  /**
   * Volatile so the double-checked test in getInstance sees a fully built object.
   */
  private static volatile DirectIpStrategy instance = null;
  /**
   * Zero-length array used only as the monitor for getInstance.
   */
  private static final byte[] instanceLock = new byte[0];
  private DomainResolver resolver;
  /**
   * Last non-empty strings applied by ConfigUpdateTask, which compares and writes them under the
   * write lock; they start null.
   */
  String photoIpConfig;
  String photoIpConfigExtra;
  String photoAIpConfig;
  String photoAIpConfigExtra;
  String photoBIpConfig;
  String photoBIpConfigExtra;
  String videoIpConfig;
  String videoIpConfigExtra;

  /**
   * Guards both maps and the bucket cursors: lookups take the read side, ConfigUpdateTask and
   * markIpResult take the write side.
   */
  ReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * Domain key (a regular expression string) to a map from network type (Integer, the JSON apn
   * value) to IpBucket.
   */
  Map domainIpMap = new HashMap();
  /**
   * Same keys as domainIpMap, each compiled case-insensitively; findDomainKey and getDomainKey
   * match hosts against these.
   */
  Map domainPatternMap = new HashMap();

  /**
   * Loading is asynchronous: loadConfigs only submits a task, so the maps can still be empty right
   * after construction. Registers for event 1 from QzoneConfig's CONFIG source, so later config
   * changes reload.
   */
  public DirectIpStrategy()
  {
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
    // Reads the eight values in the parameter order of updateConfigs, main and extra alternating
    // for the default, A, B and video lists.
    updateConfigs(QzoneConfig.getInstance().getConfig("PhotoSvrList", "DownloadDirectIP"), QzoneConfig.getInstance().getConfig("ExtraConfig", "photo_masterIplist"), QzoneConfig.getInstance().getConfig("PhotoABSvrList", "DownloadDirectIP_a"), QzoneConfig.getInstance().getConfig("ExtraConfig", "photo_masterIplist_a"), QzoneConfig.getInstance().getConfig("PhotoABSvrList", "DownloadDirectIP_b"), QzoneConfig.getInstance().getConfig("ExtraConfig", "photo_masterIplist_b"), QzoneConfig.getInstance().getConfig("VideoSvrList", "DownloadDirectIPVideo"), QzoneConfig.getInstance().getConfig("ExtraConfig", "video_masterIplist"));
  }

  /**
   * Returns at once; the compare and reparse happen in ConfigUpdateTask on the download thread
   * pool at normal priority.
   */
  public void updateConfigs(String photoIpConfig, String photoIpConfigExtra, String photoAIpConfig, String photoAIpConfigExtra, String photoBIpConfig, String photoBIpConfigExtra, String videoIpConfig, String videoIpConfigExtra)
  {
    DownloadThreadPool.getInstance().submit(new ConfigUpdateTask(this, photoIpConfig, photoIpConfigExtra, photoAIpConfig, photoAIpConfigExtra, photoBIpConfig, photoBIpConfigExtra, videoIpConfig, videoIpConfigExtra), null, Priority.NORMAL);
  }

  public void setResolver(DomainResolver resolver)
  {
    this.resolver = resolver;
  }

  /**
   * Expects a JSON object whose names are domain patterns, each mapped to an array of objects with
   * ip, port and apn. Example: a name with two entries of apn 1 and one of apn 2 yields two
   * buckets, of sizes 2 and 1. The caller holds the write lock.
   */
  void parseIpConfig(String config, boolean isExtra)
  {
    if (TextUtils.isEmpty(config))
      return;
    try
    {
      JSONObject json = new JSONObject(config);
      if (json != null)
      {
        JSONArray domainKeys = json.names();
        if (domainKeys != null)
        {
          for (int i = 0; i < domainKeys.length(); i++)
          {
            String domainKey = domainKeys.getString(i);
            // Built fresh for each domain, so entries within one config append to a bucket, while
            // across configs putAll replaces whole buckets.
            HashMap buckets = new HashMap();
            JSONArray entries = json.getJSONArray(domainKeys.getString(i));
            if (entries != null)
            {
              for (int j = 0; j < entries.length(); j++)
              {
                JSONObject entry = entries.getJSONObject(j);
                // A missing field or wrong type throws into the catch, which reports failure;
                // domains handled before the bad one stay in the maps.
                String ip = entry.getString("ip");
                Integer port = Integer.valueOf(entry.getInt("port"));
                int apn = entry.getInt("apn");
                // extra configs are filed under network type 4 regardless of their apn
                if (isExtra)
                  apn = 4;
                Integer apnKey = Integer.valueOf(apn);
                BackupIPStrategy.IPInfo info = new BackupIPStrategy.IPInfo(ip, port.intValue());
                IpBucket bucket = (IpBucket)buckets.get(apnKey);
                if (bucket == null)
                {
                  bucket = new IpBucket();
                  buckets.put(apnKey, bucket);
                }
                bucket.add(info);
              }
            }
            Map existing = (Map)this.domainIpMap.get(domainKey);
            if (existing == null)
              this.domainIpMap.put(domainKey, buckets);
            else
              existing.putAll(buckets);
            // The key itself is the regex; an invalid one throws PatternSyntaxException into the
            // catch after its buckets were already put.
            Pattern pattern = Pattern.compile(domainKey, Pattern.CASE_INSENSITIVE);
            this.domainPatternMap.put(domainKey, pattern);
          }
        }
      }
      // Reported as a success only when every domain parsed; the full config string goes with the
      // report.
      UrlUtils.reportIpConfig(true, config);
    }
    catch (Exception e)
    {
      QZLog.printException(e);
      UrlUtils.reportIpConfig(false, config);
    }
  }

  @Override
  public String getDirectIp(String url, String domainKey)
  {
    String ip = null;
    // url is only checked and logged. The lookup uses the domain key and the current ISP
    // type.
    if ((!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(domainKey)))
    {
      int ispType = NetworkManager.getIspType();
      ip = pickIp(domainKey, ispType);
      QZLog.i("UrlPreprocessorStrategy", "direct ip domain:" + url + " domainKey:" + domainKey + " isp:" + ispType + " ip:" + ip + " threadId:" + Thread.currentThread().getId());
    }
    return ip;
  }

  @Override
  public String resolveDomain(String domain)
  {
    System.currentTimeMillis();
    return this.resolver.resolve(domain);
  }

  // picks the ip at the bucket's cursor, wrapping around the list
  private String pickIp(String domainKey, int ispType)
  {
    String ip = null;
    if (!TextUtils.isEmpty(domainKey))
    {
      this.lock.readLock().lock();
      try
      {
        if (!TextUtils.isEmpty(domainKey))
        {
          boolean hasDomain = this.domainIpMap.containsKey(domainKey);
          if (hasDomain)
          {
            Map buckets = (Map)this.domainIpMap.get(domainKey);
            // The int autoboxes to Integer, matching the Integer keys from parseIpConfig.
            IpBucket bucket = (IpBucket)buckets.get(ispType);
            if ((bucket != null) && (bucket.ips != null) && (bucket.ips.size() > 0))
            {
              // Only reads the cursor; markIpResult moves it. Example: three IPs and cursor 4 give
              // index 1. Under the read lock, several threads can pick at once and get the same
              // IP.
              int index = bucket.getCursor() % bucket.ips.size();
              BackupIPStrategy.IPInfo info = bucket.ips.get(index);
              if (info != null)
                ip = info.ip;
              else
                ip = null;
            }
            else
            {
              ip = null;
            }
          }
          else
          {
            ip = null;
          }
        }
        else
        {
          ip = null;
        }
      }
      catch (Throwable t)
      {
        QZLog.i("UrlPreprocessorStrategy", "", t);
        // Any error yields null, the same as no match.
        return null;
      }
      finally
      {
        this.lock.readLock().unlock();
      }
    }
    return ip;
  }

  @Override
  public boolean containsIp(String ip, String domainKey)
  {
    // True only when ip appears in the current ISP type's bucket for that exact domain key; the
    // cursor plays no part.
    boolean found = false;
    if ((!TextUtils.isEmpty(domainKey)) && (!TextUtils.isEmpty(ip)))
    {
      int ispType = NetworkManager.getIspType();
      this.lock.readLock().lock();
      try
      {
        if (domainKey != null)
        {
          boolean hasDomain = this.domainIpMap.containsKey(domainKey);
          if (hasDomain)
          {
            Map buckets = (Map)this.domainIpMap.get(domainKey);
            IpBucket bucket = (IpBucket)buckets.get(ispType);
            if ((bucket != null) && (bucket.ips != null))
            {
              Iterator iterator = bucket.ips.iterator();
              while (iterator.hasNext())
              {
                BackupIPStrategy.IPInfo info = (BackupIPStrategy.IPInfo)iterator.next();
                if (ip.equals(info.ip))
                {
                  found = true;
                  break;
                }
              }
            }
          }
        }
      }
      catch (Throwable t)
      {
        QZLog.i("UrlPreprocessorStrategy", "", t);
      }
      finally
      {
        this.lock.readLock().unlock();
      }
    }
    return found;
  }

  @Override
  public String findDomainKey(String host)
  {
    if (TextUtils.isEmpty(host))
      return null;
    HashMap patterns;
    this.lock.readLock().lock();
    try
    {
      // Copied under the read lock and matched outside it, so a reload during matching does not
      // affect this call. HashMap order is unspecified, so if several patterns match the host,
      // which key is returned is not fixed.
      patterns = new HashMap(this.domainPatternMap);
    }
    finally
    {
      this.lock.readLock().unlock();
    }
    Iterator iterator = patterns.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      String domainKey = (String)entry.getKey();
      // matches() needs the whole host to match, so a key of example\.com does not match
      // img.example.com.
      if (UrlUtils.matchesPattern((Pattern)entry.getValue(), host))
        return domainKey;
    }
    return null;
  }

  @Override
  public void onEventPosting(Event event)
  {
  }

  @Override
  public void onEvent(Event event)
  {
    // Events from any other sender are ignored, and only what == 1 reloads.
    if (event.source.getSender() != QzoneConfig.getInstance())
      return;
    switch (event.what)
    {
    default:
      return;
    case 1:
      loadConfigs();
    }
  }

  @Override
  public void onEventUIThread(Event event)
  {
  }

  @Override
  public void onEventBackgroundThread(Event event)
  {
  }

  @Override
  public void markIpResult(String url, String ip, boolean succeed)
  {
    // Only failures are acted on; a success, or an empty url or ip, returns at once.
    if ((TextUtils.isEmpty(url)) || (succeed) || (TextUtils.isEmpty(ip)))
      return;
    int ispType = NetworkManager.getIspType();
    // Resolved before the write lock is taken; when no pattern matches, the key is null,
    // containsKey fails and nothing changes.
    String domainKey = findDomainKey(UrlUtils.extractHost(url));
    this.lock.writeLock().lock();
    try
    {
      if (this.domainIpMap.containsKey(domainKey))
      {
        Map buckets = (Map)this.domainIpMap.get(domainKey);
        IpBucket bucket = (IpBucket)buckets.get(ispType);
        if ((bucket != null) && (bucket.ips != null))
        {
          // The first failure for a bucket whose primary index is negative records that ip through
          // setPrimaryIp.
          if (bucket.getPrimaryIndex() < 0)
            bucket.setPrimaryIp(ip);
          // a failed ip at the cursor moves the cursor on to the next one
          BackupIPStrategy.IPInfo info = bucket.ips.get(bucket.getCursor() % bucket.ips.size());
          // Advances only when the failed ip is the one at the cursor, so a late report for an IP
          // already passed does not skip another. Example: list a, b, c with cursor 2; a failure
          // on c sets cursor 3, so the next pick is index 0, a. An empty list throws on the modulo
          // and the catch logs it.
          if (ip.equals(info.ip))
            bucket.setCursor(1 + bucket.getCursor());
        }
      }
      return;
    }
    catch (Throwable t)
    {
      QZLog.i("UrlPreprocessorStrategy", "", t);
      return;
    }
    finally
    {
      this.lock.writeLock().unlock();
    }
  }

  /**
   * Like findDomainKey but takes a full URL and matches while holding the read lock, walking
   * domainIpMap's keys and fetching each one's pattern; null for an unparsable URL, empty host or
   * no match.
   */
  public String getDomainKey(String url)
  {
    String domainKey = null;
    Iterator iterator = null;
    String host = UrlUtils.extractHost(url);
    if (!TextUtils.isEmpty(host))
    {
      this.lock.readLock().lock();
      try
      {
        iterator = this.domainIpMap.entrySet().iterator();
        while (true)
        {
          if (iterator.hasNext())
          {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            if (UrlUtils.matchesPattern((Pattern)this.domainPatternMap.get(key), host))
            {
              domainKey = key;
              return domainKey;
            }
            continue;
          }
          return domainKey;
        }
      }
      catch (Throwable t)
      {
        QZLog.i("UrlPreprocessorStrategy", "", t);
        return null;
      }
      finally
      {
        this.lock.readLock().unlock();
      }
    }
    return domainKey;
  }
}
