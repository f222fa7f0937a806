/*
 * Runs a task; ConnectionAcceptor passes one for each accepted connection.
 */
package com.tencent.component.network.mediaserver.http;

public abstract interface TaskExecutor
{
  public abstract void execute(Runnable task);
}
