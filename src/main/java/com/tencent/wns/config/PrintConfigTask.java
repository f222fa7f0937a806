/*
 * Runnable that logs five fixed configuration sections from a map copy on a background thread.
 * Sections that are missing from the copy produce no output.
 */
package com.tencent.wns.config;

import java.util.Map;

class PrintConfigTask
  implements Runnable
{
  final Map configCopy;
  final ConfigManager owner;

  PrintConfigTask(ConfigManager owner, Map configCopy)
  {
    this.owner = owner;
    this.configCopy = configCopy;
  }

  @Override
  public void run() {
    // Printed in this fixed order, using the section names exactly as spelled here.
    ConfigManager.printConfigItem(this.configCopy, "SafeModeSetting");
    ConfigManager.printConfigItem(this.configCopy, "WNSSettting");
    ConfigManager.printConfigItem(this.configCopy, "PhotoUpload");
    ConfigManager.printConfigItem(this.configCopy, "ReportSetting");
    ConfigManager.printConfigItem(this.configCopy, "TraceLog");
  }
}
