package com.tencent.component.network.mediaserver.http;

/**
 * Starts one new daemon thread per task, so request threads never keep the JVM from exiting.
 */
public class ThreadExecutor
  implements TaskExecutor
{
  private long threadCount;

  public void execute(Runnable paramRunnable)
  {
    this.threadCount = (1L + this.threadCount);
    Thread localThread = new Thread(paramRunnable);
    localThread.setDaemon(true);
    localThread.setName("NanoHttpd Request Processor (#" + this.threadCount + ")");
    localThread.start();
  }
}
