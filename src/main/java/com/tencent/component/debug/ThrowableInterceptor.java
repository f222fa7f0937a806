/*
 * Callback that is offered a Throwable first and returns true to claim it.
 */
package com.tencent.component.debug;

public abstract interface ThrowableInterceptor
{
  public abstract boolean interceptThrowable(Throwable throwable);
}
