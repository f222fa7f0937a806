/*
 * Base class of TimeTracer that holds a main-thread handler singleton and a background handler
 * singleton, both created when the class initializes.
 */
package com.tencent.component.debug;

import com.tencent.component.utils.Singleton;

public abstract class TracerSingletons
{
  private static Singleton mainHandlerSingleton = new MainHandlerSingleton();
  private static Singleton backgroundHandlerSingleton = new BackgroundHandlerSingleton();
}
