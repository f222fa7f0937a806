/*
 * Carries eight IP configuration strings, four main and four extra, to a DirectIpStrategy and
 * applies them on a worker thread. When run, it takes the strategy's write lock and compares each
 * non-empty value with the copy the strategy holds. If any differs, it logs all eight, empties the
 * strategy's domain-to-IP and domain-to-pattern maps, then stores and parses each non-empty value
 * in a fixed order. Readers such as pickIp and containsIp wait on the read side of the same lock,
 * so they never see the maps half rebuilt.
 */
package com.tencent.component.network.downloader.strategy;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.syteria.global.util.log.QZLog;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class ConfigUpdateTask
  implements ThreadTask
{
  /**
   * Package-visible target whose fields, maps and lock this task reads and writes directly; if it
   * is null, run throws on the lock call before reaching the try.
   */
  final DirectIpStrategy strategy;
  private String photoIpConfig;
  private String photoIpConfigExtra;
  private String photoAIpConfig;
  private String photoAIpConfigExtra;
  private String photoBIpConfig;
  private String photoBIpConfigExtra;
  private String videoIpConfig;
  private String videoIpConfigExtra;

  /**
   * Only stores the values; nothing is compared or parsed until run executes. A null or empty
   * argument means that source's stored string on the strategy is not replaced.
   */
  public ConfigUpdateTask(DirectIpStrategy strategy, String photoIpConfig, String photoIpConfigExtra, String photoAIpConfig, String photoAIpConfigExtra, String photoBIpConfig, String photoBIpConfigExtra, String videoIpConfig, String videoIpConfigExtra)
  {
    this.strategy = strategy;
    this.photoIpConfig = photoIpConfig;
    this.photoIpConfigExtra = photoIpConfigExtra;
    this.photoAIpConfig = photoAIpConfig;
    this.photoAIpConfigExtra = photoAIpConfigExtra;
    this.photoBIpConfig = photoBIpConfig;
    this.photoBIpConfigExtra = photoBIpConfigExtra;
    this.videoIpConfig = videoIpConfig;
    this.videoIpConfigExtra = videoIpConfigExtra;
  }

  @Override
  public Object run(ThreadContext context)
  {
    // Taken before the try so the finally only unlocks a lock that is held; it stays held across
    // the whole compare, clear and parse sequence.
    this.strategy.lock.writeLock().lock();
    try
    {
      // reload only when a non-empty config differs from the one in use
      if (((!TextUtils.isEmpty(this.photoIpConfig)) && (!this.photoIpConfig.equals(this.strategy.photoIpConfig))) || ((!TextUtils.isEmpty(this.photoIpConfigExtra)) && (!this.photoIpConfigExtra.equals(this.strategy.photoIpConfigExtra))) || ((!TextUtils.isEmpty(this.photoAIpConfig)) && (!this.photoAIpConfig.equals(this.strategy.photoAIpConfig))) || ((!TextUtils.isEmpty(this.photoAIpConfigExtra)) && (!this.photoAIpConfigExtra.equals(this.strategy.photoAIpConfigExtra))) || ((!TextUtils.isEmpty(this.photoBIpConfig)) && (!this.photoBIpConfig.equals(this.strategy.photoBIpConfig))) || ((!TextUtils.isEmpty(this.photoBIpConfigExtra)) && (!this.photoBIpConfigExtra.equals(this.strategy.photoBIpConfigExtra))) || ((!TextUtils.isEmpty(this.videoIpConfig)) && (!this.videoIpConfig.equals(this.strategy.videoIpConfig))) || ((!TextUtils.isEmpty(this.videoIpConfigExtra)) && (!this.videoIpConfigExtra.equals(this.strategy.videoIpConfigExtra))))
      {
        SpannableStringBuilder log = new SpannableStringBuilder("");
        log.append("Downloader direct ip config:" + this.photoIpConfig);
        log.append("Downloader direct ip config extra:" + this.photoIpConfigExtra);
        log.append("Downloader direct ip config A:" + this.photoAIpConfig);
        log.append("Downloader direct ip config A extra:" + this.photoAIpConfigExtra);
        log.append("Downloader direct ip config B:" + this.photoBIpConfig);
        log.append("Downloader direct ip config B extra:" + this.photoBIpConfigExtra);
        log.append("Downloader direct ip config Video:" + this.videoIpConfig);
        log.append("Downloader direct ip config Video extra:" + this.videoIpConfigExtra);
        QZLog.i("UrlPreprocessorStrategy", log.toString());
        // Both maps are emptied together so no pattern is left without its IP buckets. After this,
        // only the non-empty values passed to this task are parsed back in, so the maps hold
        // entries from those sources alone.
        this.strategy.domainIpMap.clear();
        this.strategy.domainPatternMap.clear();
        // Order matters: parseIpConfig merges per domain with putAll on network-type buckets, so a
        // later source listing the same domain and network type replaces the list an earlier one
        // set. Example: if the main and A configs both list a domain under apn 1, the A list wins.
        if (!TextUtils.isEmpty(this.photoIpConfig))
        {
          this.strategy.photoIpConfig = this.photoIpConfig;
          this.strategy.parseIpConfig(this.strategy.photoIpConfig, false);
        }
        // Extra sources pass true; since all extras share network type 4, the last one parsed that
        // lists a domain sets that domain's type-4 list.
        if (!TextUtils.isEmpty(this.photoIpConfigExtra))
        {
          this.strategy.photoIpConfigExtra = this.photoIpConfigExtra;
          this.strategy.parseIpConfig(this.strategy.photoIpConfigExtra, true);
        }
        if (!TextUtils.isEmpty(this.photoAIpConfig))
        {
          this.strategy.photoAIpConfig = this.photoAIpConfig;
          this.strategy.parseIpConfig(this.strategy.photoAIpConfig, false);
        }
        if (!TextUtils.isEmpty(this.photoAIpConfigExtra))
        {
          this.strategy.photoAIpConfigExtra = this.photoAIpConfigExtra;
          this.strategy.parseIpConfig(this.strategy.photoAIpConfigExtra, true);
        }
        if (!TextUtils.isEmpty(this.photoBIpConfig))
        {
          this.strategy.photoBIpConfig = this.photoBIpConfig;
          this.strategy.parseIpConfig(this.strategy.photoBIpConfig, false);
        }
        if (!TextUtils.isEmpty(this.photoBIpConfigExtra))
        {
          this.strategy.photoBIpConfigExtra = this.photoBIpConfigExtra;
          this.strategy.parseIpConfig(this.strategy.photoBIpConfigExtra, true);
        }
        if (!TextUtils.isEmpty(this.videoIpConfig))
        {
          this.strategy.videoIpConfig = this.videoIpConfig;
          this.strategy.parseIpConfig(this.strategy.videoIpConfig, false);
        }
        if (!TextUtils.isEmpty(this.videoIpConfigExtra))
        {
          this.strategy.videoIpConfigExtra = this.videoIpConfigExtra;
          this.strategy.parseIpConfig(this.strategy.videoIpConfigExtra, true);
        }
      }
    }
    catch (Throwable t)
    {
      // Parse errors are caught inside parseIpConfig, so this catches other failures; values
      // stored and parsed before the failure stay in place, and the finally still releases the
      // lock.
      QZLog.i("UrlPreprocessorStrategy", "", t);
      return null;
    }
    finally
    {
      this.strategy.lock.writeLock().unlock();
    }
    return null;
  }
}
