/*
 * Supplies a new TempFileRegistry on each call, so each connection's HttpSession cleans up only
 * its own temporary files.
 */
package com.tencent.component.network.mediaserver.http;

class CleanerFactoryImpl
  implements CleanerFactory
{
  final NanoHTTPD server;

  CleanerFactoryImpl(NanoHTTPD server)
  {
    this.server = server;
  }

  public TempFileCleaner create()
  {
    return new TempFileRegistry();
  }
}
