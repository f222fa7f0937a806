/*
 * Holds video transfer and preload settings as public int fields, plus a stored WnsConfig
 * reference. The constructor seeds fixed defaults, and toString renders every setting as one
 * string.
 */
package com.tencent.wns.config;

public class VideoConfig
{
  public int preloadCount2G;
  public int preloadCount3G;
  public int preloadCountWifi;
  final WnsConfig wnsConfig;
  public int videoFileRetryCount;
  public int videoPartConcurrentCount;
  public int videoPartRetryCount;
  public int videoPartSize;
  
  /**
   * Sets fixed defaults only; nothing is read from wnsConfig here, and the public non-final
   * fields can be reassigned after construction.
   */
  public VideoConfig(WnsConfig wnsConfig)
  {
    this.wnsConfig = wnsConfig;
    this.videoPartRetryCount = 3;
    this.videoFileRetryCount = 2;
    // 262144 is 256 * 1024, or 2^18.
    this.videoPartSize = 262144;
    this.videoPartConcurrentCount = 2;
    this.preloadCountWifi = 100;
    this.preloadCount3G = 3;
    this.preloadCount2G = 3;
  }
  
  @Override
  public String toString()
  {
    String str1 = "";
    // Label/value pairs are appended with no separator, so the defaults print as
    // "VideoPartRetryCount = 3VideoFileRetryCount = 2VideoPartSize = 262144...".
    String str2 = str1 + "VideoPartRetryCount = " + this.videoPartRetryCount;
    str1 = str2 + "VideoFileRetryCount = " + this.videoFileRetryCount;
    str2 = str1 + "VideoPartSize = " + this.videoPartSize;
    str1 = str2 + "VideoPartConcurrentCount = " + this.videoPartConcurrentCount;
    str2 = str1 + "PreloadCountWifi = " + this.preloadCountWifi;
    str1 = str2 + "PreloadCount3G = " + this.preloadCount3G;
    str2 = str1 + "PreloadCount2G = " + this.preloadCount2G;
    return str2;
  }
}
