/*
 * Runs each task on a new daemon thread, which does not keep the process alive, named with a
 * running count; for example, the third task gets "(#3)".
 */
package com.tencent.component.network.mediaserver.http;

public class ThreadExecutor
  implements TaskExecutor
{
  private long threadCount;

  public void execute(Runnable task)
  {
    this.threadCount = (1L + this.threadCount);
    Thread thread = new Thread(task);
    thread.setDaemon(true);
    thread.setName("NanoHttpd Request Processor (#" + this.threadCount + ")");
    thread.start();
  }
}
